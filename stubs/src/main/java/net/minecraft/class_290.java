package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): VertexFormats. */
public class class_290 {
    public static final class_293 field_1576 = new class_293("POSITION_COLOR");
    public static final class_293 field_29337 = new class_293("LINES");
}
