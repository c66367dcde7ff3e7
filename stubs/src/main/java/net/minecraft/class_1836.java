package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): TooltipContext. */
public interface class_1836 {
    class_1836 BASIC = new class_1836() {};
}
