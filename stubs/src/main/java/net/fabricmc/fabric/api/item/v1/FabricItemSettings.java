// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;

/** Stand-in for Fabric API: item settings. */
public class FabricItemSettings extends class_1792.class_1793 {
    public FabricItemSettings maxCount(int maxCount) { method_7889(maxCount); return this; }
}
