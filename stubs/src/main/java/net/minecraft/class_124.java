package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Formatting. */
public enum class_124 { field_1060, field_1061, field_1080 }
