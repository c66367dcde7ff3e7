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
