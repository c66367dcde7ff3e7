// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

/** Stand-in for the game (Minecraft 1.20.4): Window, a real GLFW window with no client API (nothing is drawn in it). */
public class class_1041 {
    private final long handle;
    private final int width, height, scaleFactor;

    public class_1041(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("Unable to initialize GLFW (is DISPLAY set? run under xvfb-run)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("Unable to create the window");
        GLFW.glfwSetWindowPos(handle, 0, 0);
        GLFW.glfwShowWindow(handle);
        this.width = width;
        this.height = height;
        int scale = 1;
        while (scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        this.scaleFactor = scale;
    }

    public long method_4490() { return handle; }
    public int method_4480() { return width; }
    public int method_4507() { return height; }
    public int method_4486() { return (width + scaleFactor - 1) / scaleFactor; }
    public int method_4502() { return (height + scaleFactor - 1) / scaleFactor; }
    public int getScaleFactor() { return scaleFactor; }
}
