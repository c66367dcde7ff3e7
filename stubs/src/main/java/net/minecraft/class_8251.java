package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): VertexSorter. */
public interface class_8251 {
    class_8251 field_43360 = new class_8251() {};
}
