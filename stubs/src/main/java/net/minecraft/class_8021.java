package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Widget. */
public interface class_8021 {
    int method_46426();
    int method_46427();
    int method_25368();
    int method_25364();
}
