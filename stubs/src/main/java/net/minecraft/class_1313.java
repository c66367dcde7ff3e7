package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): MovementType. */
public enum class_1313 { field_6308, field_6305, field_6306, field_6309, field_6307 }
