// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for Fabric API: an event; the game stand-in fires it by calling each listener in order. */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(Objects.requireNonNull(listener, "Tried to register a null listener!")); }

    public List<T> listeners() { return List.copyOf(listeners); }
}
