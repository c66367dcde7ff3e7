package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Text. */
public interface class_2561 {
    String getString();

    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, args); }
    static class_5250 method_43471(String key) { return new class_5250(key, new Object[0]); }
    static class_5250 method_43473() { return new class_5250(null, new Object[0]); }
    static class_5250 literal(String text) { return new class_5250(null, new Object[]{text}); }
}
