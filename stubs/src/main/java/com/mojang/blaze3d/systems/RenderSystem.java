// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

/** Stand-in for the game (Minecraft 1.20.4): RenderSystem. There is no GL context here; render state is only kept. */
public final class RenderSystem {
    private static Supplier<class_5944> shader;
    private static boolean depthTest = true, blend, polygonOffset, depthMask = true;

    private RenderSystem() {}

    public static void disableDepthTest() { depthTest = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void enablePolygonOffset() { polygonOffset = true; }
    public static void disablePolygonOffset() { polygonOffset = false; }
    public static void polygonOffset(float factor, float units) {}
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void setShader(Supplier<class_5944> supplier) { shader = supplier; }
    public static class_5944 getShader() { return shader == null ? null : shader.get(); }
}
