package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): MinecraftClient. The game loop that drives it is standin.Game. */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_312 field_1729;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1041 window;
    private final class_4599 bufferBuilders = new class_4599();
    private net.minecraft.server.MinecraftServer server;

    public class_310(class_1041 window) {
        instance = this;
        this.window = window;
        this.field_1729 = new class_312(this);
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_4599 method_22940() { return bufferBuilders; }
    public net.minecraft.server.MinecraftServer getServer() { return server; }
    public void setServer(net.minecraft.server.MinecraftServer server) { this.server = server; }

    /**
     * A null screen simply closes the open one here, while the game opens the title screen instead
     * when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
