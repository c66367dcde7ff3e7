// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.4): Blocks, the few the mod and the start command use. */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10375 = new class_2248("tnt");
    public static final class_2248 field_10348 = new class_2248("tripwire_hook");
    public static final class_2248 field_10589 = new class_2248("tripwire");
    public static final class_2248 field_10363 = new class_2248("lever");
    public static final Map<String, class_2248> BY_ID = Map.of("air", field_10124, "stone", field_10340, "tnt", field_10375,
            "tripwire_hook", field_10348, "tripwire", field_10589, "lever", field_10363);
}
