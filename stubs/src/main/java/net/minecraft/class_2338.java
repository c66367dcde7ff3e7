package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): BlockPos. */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 ofFloored(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public class_2338 method_10062() { return this; }
    /**
     * Always builds a new position, unlike the game, which returns this one when all offsets are
     * zero.
     */
    public class_2338 add(int dx, int dy, int dz) { return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
}
