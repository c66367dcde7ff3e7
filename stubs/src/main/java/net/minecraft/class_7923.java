package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Registries. */
public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
}
