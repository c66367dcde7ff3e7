// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import standin.Frame;

/** Stand-in for the game (Minecraft 1.20.4): TextRenderer. Glyphs are 6 units wide, lines 9 high; draws are recorded. */
public class class_327 {
    public final int fontHeight = 9;

    public int method_1727(String text) { return text.length() * 6; }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers,
                            class_6415 layerType, int backgroundColor, int light) {
        Vector3f at = matrix.transformPosition(new Vector3f(0, 0, 0));
        Frame.labels.add(new Frame.Label(text, at.x, at.y, at.z, color));
        return (int) x + method_1727(text);
    }

    public enum class_6415 { field_33993, field_33994, POLYGON_OFFSET }
}
