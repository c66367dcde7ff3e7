// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the game stand-in: what the last rendered frame drew. Nothing is drawn for real; every draw call, label
 * and GUI element is recorded here, so the start command can print it and tests can read it.
 */
public final class Frame {
    /** One draw call: its mode and its vertices, each {x, y, z, r, g, b, a} after the matrix was applied. */
    public record Draw(String mode, List<float[]> vertices) {}
    /** A world-space label (TextRenderer.draw): its text, the point the matrix puts its origin at, and its ARGB. */
    public record Label(String text, float x, float y, float z, int color) {}
    /** A GUI element drawn through DrawContext: kind "text", "fill", "hline" or "vline", with its box and color. */
    public record Gui(String kind, String text, int x1, int y1, int x2, int y2, int color) {}

    public static final List<Draw> draws = new ArrayList<>();
    public static final List<Label> labels = new ArrayList<>();
    public static final List<Gui> gui = new ArrayList<>();

    private Frame() {}

    public static void clear() { draws.clear(); labels.clear(); gui.clear(); }

    public static String describe() {
        StringBuilder sb = new StringBuilder();
        for (Draw d : draws) {
            sb.append("draw ").append(d.mode()).append(' ').append(d.vertices().size()).append(" vertices");
            if (!d.vertices().isEmpty()) { float[] v = d.vertices().get(0); sb.append(String.format(" first (%.2f, %.2f, %.2f)", v[0], v[1], v[2])); }
            sb.append('\n');
        }
        for (Label l : labels) sb.append(String.format("label \"%s\" at (%.2f, %.2f, %.2f) #%08X%n", l.text(), l.x(), l.y(), l.z(), l.color()));
        for (Gui g : gui) sb.append(String.format("gui %s %s[%d,%d..%d,%d] #%08X%n", g.kind(), g.text() == null ? "" : "\"" + g.text() + "\" ", g.x1(), g.y1(), g.x2(), g.y2(), g.color()));
        return sb.toString();
    }
}
