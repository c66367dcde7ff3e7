package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Vec3d. */
public class class_243 {
    public static final class_243 ZERO = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    public static class_243 method_24953(class_2382 v) { return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5); }
    public double method_1025(class_243 o) { double dx = o.field_1352 - field_1352, dy = o.field_1351 - field_1351, dz = o.field_1350 - field_1350; return dx * dx + dy * dy + dz * dz; }
    public double method_1022(class_243 o) { return Math.sqrt(method_1025(o)); }
    public class_243 add(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
