package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): GameRenderer. */
public class class_757 {
    private static final class_5944 POSITION_COLOR_PROGRAM = new class_5944();
    private final class_4184 camera = new class_4184();

    /**
     * Always gives the same empty program; the game's is loaded with the shaders and is null
     * before they load.
     */
    public static class_5944 method_34540() { return POSITION_COLOR_PROGRAM; }
    public class_4184 method_19418() { return camera; }
}
