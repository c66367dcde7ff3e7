// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

/** Stand-in for Fabric API: what a world render event gets. */
public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4184 camera();
}
