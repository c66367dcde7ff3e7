// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game (Minecraft 1.20.4): Mouse. With a screen open, its events go to the screen in GUI units. */
public class class_312 {
    private final class_310 client;
    private double x, y;
    private int activeButton = -1;

    public class_312(class_310 client) { this.client = client; }

    public void setup(long handle) {
        GLFW.glfwSetCursorPosCallback(handle, (window, nx, ny) -> onCursorPos(nx, ny));
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetScrollCallback(handle, (window, horizontal, vertical) -> onMouseScroll(horizontal, vertical));
    }

    public double method_1603() { return x; }
    public double method_1604() { return y; }
    public double guiX() { return x * client.method_22683().method_4486() / client.method_22683().method_4480(); }
    public double guiY() { return y * client.method_22683().method_4502() / client.method_22683().method_4507(); }

    private void onMouseButton(int button, int action) {
        class_437 screen = client.field_1755;
        // With no screen open, a click reaches no key binding here, unlike the game, which presses
        // attack or use.
        if (action == GLFW.GLFW_PRESS) {
            activeButton = button;
            if (screen != null) screen.method_25402(guiX(), guiY(), button);
        } else if (action == GLFW.GLFW_RELEASE) {
            activeButton = -1;
            if (screen != null) screen.method_25406(guiX(), guiY(), button);
        }
    }

    private void onCursorPos(double nx, double ny) {
        double scale = (double) client.method_22683().method_4486() / client.method_22683().method_4480();
        // Both deltas use the width ratio here, while the game scales dy by the height ratio
        // instead.
        double dx = (nx - x) * scale, dy = (ny - y) * scale;
        x = nx;
        y = ny;
        class_437 screen = client.field_1755;
        if (screen != null && activeButton != -1) screen.method_25403(guiX(), guiY(), activeButton, dx, dy);
    }

    private void onMouseScroll(double horizontal, double vertical) {
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25401(guiX(), guiY(), horizontal, vertical);
    }
}
