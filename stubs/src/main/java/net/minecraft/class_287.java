// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for the game (Minecraft 1.20.4): BufferBuilder. It collects vertices; a draw records them in standin.Frame. */
public class class_287 implements class_4588 {
    private boolean building;
    private class_293.class_5596 mode;
    private List<float[]> vertices = new ArrayList<>();
    private final float[] current = new float[7];

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        mode = drawMode;
        vertices = new ArrayList<>();
    }

    public boolean isBuilding() { return building; }

    @Override public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
        current[0] = v.x; current[1] = v.y; current[2] = v.z;
        return this;
    }

    @Override public class_4588 method_22915(float r, float g, float b, float a) {
        current[3] = r; current[4] = g; current[5] = b; current[6] = a;
        return this;
    }

    /** A format without normals skips them, as the game's buffer does. */
    @Override public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { return this; }

    @Override public void method_1344() {
        if (!building) throw new IllegalStateException("Not building!");
        vertices.add(current.clone());
    }

    /** Ends the buffer and records what it would draw. */
    void end() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        standin.Frame.draws.add(new standin.Frame.Draw(mode.name, vertices));
    }
}
