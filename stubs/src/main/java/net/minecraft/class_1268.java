package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Hand. */
public enum class_1268 { field_5808, field_5810 }
