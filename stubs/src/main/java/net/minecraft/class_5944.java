package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ShaderProgram. */
public class class_5944 {
}
