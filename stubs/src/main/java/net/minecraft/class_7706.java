// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.4): ItemGroups. */
public class class_7706 {
    public static final class_5321<class_1761> field_40198 = new class_5321<>(new class_2960("minecraft", "redstone_blocks"));
    public static final Map<class_5321<class_1761>, class_1761> GROUPS = Map.of(field_40198, new class_1761());
}
