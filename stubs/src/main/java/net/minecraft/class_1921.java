package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): RenderLayer. */
public class class_1921 {
    private static final class_1921 LINES = new class_1921();

    public static class_1921 method_23594() { return LINES; }

    /** As in the game, a buffer that is not building is left alone. */
    public void method_23012(class_287 buffer, class_8251 sorter) {
        if (buffer.isBuilding()) buffer.end();
    }
}
