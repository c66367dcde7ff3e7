// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;

/** Stand-in for Fabric API: packet buffers. */
public final class PacketByteBufs {
    private PacketByteBufs() {}

    public static class_2540 create() { return new class_2540(); }
}
