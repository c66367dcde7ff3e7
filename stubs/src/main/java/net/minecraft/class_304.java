// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.4): KeyBinding. A press of its key while no screen is open is queued. */
public class class_304 {
    private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();
    private final String translationKey, category;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey; this.code = code; this.category = category;
        KEY_TO_BINDINGS.put(code, this);
    }

    public static void onKeyPressed(int code) { class_304 b = KEY_TO_BINDINGS.get(code); if (b != null) b.timesPressed++; }

    public boolean method_1436() { if (timesPressed == 0) return false; timesPressed--; return true; }
    public String getTranslationKey() { return translationKey; }
    public String getCategory() { return category; }
    public int getDefaultKey() { return code; }
}
