// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API: server-side play packet receivers. */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() { return Set.copyOf(RECEIVERS.keySet()); }

    /** A packet that reached the server from the client; one with no receiver is dropped. */
    public static void receive(MinecraftServer server, class_3222 player, class_2960 channelName, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        if (handler != null) handler.receive(server, player, new class_3244(player), buf, new PacketSender() {});
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
