package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): VertexFormat. */
public class class_293 {
    final String name;

    class_293(String name) { this.name = name; }

    public enum class_5596 {
        field_27377("LINES"), field_29344("DEBUG_LINES");

        final String name;

        class_5596(String name) { this.name = name; }
    }
}
