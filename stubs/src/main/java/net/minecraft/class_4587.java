// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the game (Minecraft 1.20.4): MatrixStack. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { class_4665 top = stack.getLast(); stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal))); }
    public void method_22909() { if (stack.size() == 1) throw new IllegalStateException("Pop of an empty MatrixStack"); stack.removeLast(); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.getLast().position.translate(x, y, z); }
    /**
     * Only the position matrix is scaled here, while the game also adjusts the normal matrix for
     * non-uniform or negative scales.
     */
    public void method_22905(float x, float y, float z) { stack.getLast().position.scale(x, y, z); }
    public void method_22907(Quaternionf q) { stack.getLast().position.rotate(q); stack.getLast().normal.rotate(q); }
    public class_4665 method_23760() { return stack.getLast(); }
    public boolean isEmpty() { return stack.size() == 1; }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }

        public Matrix4f method_23761() { return position; }
        public Matrix3f getNormalMatrix() { return normal; }
    }
}
