package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): DefaultedRegistry. */
public class class_7922<T> extends class_2378<T> {
}
