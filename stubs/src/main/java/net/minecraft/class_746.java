package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ClientPlayerEntity. */
public class class_746 extends class_742 {
    public class_746(class_638 world) { super(world); }
}
