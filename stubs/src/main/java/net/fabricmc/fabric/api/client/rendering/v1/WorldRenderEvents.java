// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Fabric API: world render events. */
public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>();

    private WorldRenderEvents() {}

    @FunctionalInterface
    public interface Last { void onLast(WorldRenderContext context); }
}
