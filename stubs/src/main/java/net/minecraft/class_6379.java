package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Selectable (only a marker here). */
public interface class_6379 {}
