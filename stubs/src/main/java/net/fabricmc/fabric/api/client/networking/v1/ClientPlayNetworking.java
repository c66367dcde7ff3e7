// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API: client-side sending; the packet goes to the integrated server. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static void send(class_2960 channelName, class_2540 buf) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client == null ? null : client.getServer();
        if (server == null || client.field_1724 == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.receive(server, server.getPlayer(), channelName, buf);
    }
}
