package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ServerPlayerEntity. */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();

    public class_3222(class_3218 world) { super(world); }
}
