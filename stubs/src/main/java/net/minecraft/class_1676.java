package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ProjectileEntity. */
public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<?> type, class_1937 world) { super(type, world); }
}
