package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Direction. */
public enum class_2350 { field_11033, field_11036, field_11043, field_11035, field_11039, field_11034 }
