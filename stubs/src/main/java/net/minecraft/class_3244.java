package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ServerPlayNetworkHandler. */
public class class_3244 {
    public final class_3222 player;

    public class_3244(class_3222 player) { this.player = player; }
}
