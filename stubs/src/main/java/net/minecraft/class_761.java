// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Stand-in for the game (Minecraft 1.20.4): WorldRenderer. */
public class class_761 {
    /** The 12 edges of the box, as 24 vertices. */
    public static void method_22982(class_4587 matrices, class_4588 consumer, class_238 box, float r, float g, float b, float a) {
        Matrix4f m = matrices.method_23760().method_23761();
        Matrix3f n = matrices.method_23760().getNormalMatrix();
        double[] xs = {box.minX, box.maxX}, ys = {box.minY, box.maxY}, zs = {box.minZ, box.maxZ};
        for (int i = 0; i < 2; i++) for (int j = 0; j < 2; j++) {
            edge(consumer, m, n, xs[0], ys[i], zs[j], xs[1], ys[i], zs[j], r, g, b, a);
            edge(consumer, m, n, xs[i], ys[0], zs[j], xs[i], ys[1], zs[j], r, g, b, a);
            edge(consumer, m, n, xs[i], ys[j], zs[0], xs[i], ys[j], zs[1], r, g, b, a);
        }
    }

    private static void edge(class_4588 c, Matrix4f m, Matrix3f n, double x1, double y1, double z1, double x2, double y2, double z2,
                             float r, float g, float b, float a) {
        float nx = (float) (x2 - x1), ny = (float) (y2 - y1), nz = (float) (z2 - z1);
        c.method_22918(m, (float) x1, (float) y1, (float) z1).method_22915(r, g, b, a).method_23763(n, nx, ny, nz).method_1344();
        c.method_22918(m, (float) x2, (float) y2, (float) z2).method_22915(r, g, b, a).method_23763(n, nx, ny, nz).method_1344();
    }
}
