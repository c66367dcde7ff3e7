package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ItemConvertible. */
public interface class_1935 {
    class_1792 method_8389();
}
