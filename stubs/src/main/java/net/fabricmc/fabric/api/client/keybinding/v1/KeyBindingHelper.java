// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

/** Stand-in for Fabric API: key binding registration (the game's options list them). */
public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 existing : REGISTERED) {
            if (existing == keyBinding) throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.getTranslationKey());
        }
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> registered() { return List.copyOf(REGISTERED); }
}
