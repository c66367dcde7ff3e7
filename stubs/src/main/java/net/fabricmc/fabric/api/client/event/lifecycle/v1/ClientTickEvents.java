// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API: client tick events. */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    private ClientTickEvents() {}

    @FunctionalInterface
    public interface EndTick { void onEndTick(class_310 client); }
}
