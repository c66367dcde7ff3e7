package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): AbstractClientPlayerEntity. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world) { super(world); }
}
