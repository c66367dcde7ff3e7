// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Stand-in for the game (Minecraft 1.20.4): VertexConsumer. */
public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);
    class_4588 method_22915(float r, float g, float b, float a);
    class_4588 method_23763(Matrix3f matrix, float x, float y, float z);
    void method_1344();
}
