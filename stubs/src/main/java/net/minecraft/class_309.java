// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game (Minecraft 1.20.4): Keyboard. Keys go to the open screen, else count as key binding presses. */
public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    public void setup(long handle) {
        GLFW.glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> onKey(key, scancode, action, mods));
        GLFW.glfwSetCharCallback(handle, (window, codePoint) -> onChar(codePoint));
    }

    private void onKey(int key, int scancode, int action, int mods) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action != GLFW.GLFW_RELEASE) screen.method_25404(key, scancode, mods);
        } else if (action == GLFW.GLFW_PRESS) {
            class_304.onKeyPressed(key);
        }
    }

    private void onChar(int codePoint) {
        class_437 screen = client.field_1755;
        if (screen != null) for (char c : Character.toChars(codePoint)) screen.method_25400(c, 0);
    }
}
