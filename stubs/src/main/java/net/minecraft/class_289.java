package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Tessellator. */
public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();

    public static class_289 method_1348() { return INSTANCE; }
    public class_287 method_1349() { return buffer; }
    /**
     * Only ends the buffer here, and nothing is rendered.
     */
    public void method_1350() { buffer.end(); }
}
