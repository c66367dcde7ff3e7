// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game (Minecraft 1.20.4): InputUtil. */
public class class_3675 {
    public static boolean method_15987(long handle, int code) { return GLFW.glfwGetKey(handle, code) == GLFW.GLFW_PRESS; }

    public enum class_307 { field_1668, field_1671, field_1672 }
}
