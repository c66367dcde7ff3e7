// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

/** Stand-in for Fabric API: server tick events. */
public final class ServerTickEvents {
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>();

    private ServerTickEvents() {}

    @FunctionalInterface
    public interface EndWorldTick { void onEndTick(class_3218 world); }
}
