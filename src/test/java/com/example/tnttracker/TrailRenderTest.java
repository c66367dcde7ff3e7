/*
 * Renders two fixed saved trails and checks the vertex batches and labels they produce. In dots
 * mode, samples close together are merged into one box, boxes shade from green to red, and
 * numbered labels count ticks from the salvo's start. Dots mode also joins samples with
 * axis-by-axis lines ordered by drawOrder and marks each trail's end with an X. Setting
 * SODIUM_DETECTED folds everything into a single LINES batch, and lines mode draws a colored
 * polyline instead.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;

import java.util.List;

import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class TrailRenderTest {
    @BeforeEach
    void setUp() throws Exception {
        Harness.reset();
        // The second sample lies within the grouping distance of the first; the second trail is of the same salvo.
        savedTrails.add(Harness.trail(100, 0, 70, 0, 0.2, 70, 0, 1, 72, 3, 3, 70, 0));
        // The second trail starts at tick 110, 10 ticks after the first.
        savedTrails.add(Harness.trail(110, 10, 70, 0, 12, 70, 0));
    }

    /**
     * Compares a vertex's world position to within 1e-3 and its color, stored at indices 3 to 6,
     * to within 1e-6.
     */
    private static void assertVertex(float[] v, double x, double y, double z, float... rgba) {
        class_243 w = Harness.world(v);
        assertEquals(x, w.field_1352, 1e-3);
        assertEquals(y, w.field_1351, 1e-3);
        assertEquals(z, w.field_1350, 1e-3);
        assertArrayEquals(rgba, new float[]{v[3], v[4], v[5], v[6]}, 1e-6f);
    }

    @Test
    void dotsDrawMergedBoxesSalvoLabelsAxisLinesAndX() {
        Game.render();
        List<Frame.Draw> draws = List.copyOf(Frame.draws);
        // Each trail gets three draws: boxes, connecting lines and an X.
        assertEquals(6, draws.size(), "boxes, lines and X for each trail");
        List<float[]> boxes = draws.get(0).vertices(), lines = draws.get(1).vertices(), x = draws.get(2).vertices();
        assertEquals("DEBUG_LINES", draws.get(0).mode());
        // The first trail's four samples give three boxes, because the sample at x 0.2 is merged
        // into the one at x 0.
        assertEquals(3 * 24, boxes.size(), "the second sample is merged into the first");
        assertVertex(boxes.get(0), -0.49, 70, -0.49, 0, 1, 0, 1);
        // Boxes extend 0.49 on each side of the sample on x and z and 0.98 up from it, so the last
        // one at (3, 70, 0) reaches (3.49, 70.98, 0.49).
        assertVertex(boxes.get(71), 3.49, 70.98, 0.49, 1, 0, 0, 1);

        // Labels show ticks relative to 100: 100, 102 and 103, with the merged tick 101 left out,
        // and the second trail's 110 and 111 continue the same count.
        assertEquals(List.of("T+0", "T+2", "T+3", "T+10", "T+11"), Frame.labels.stream().map(Frame.Label::text).toList());
        Frame.Label first = Frame.labels.get(0);
        // A label sits 1.5 blocks above its sample.
        assertEquals(70 + 1.5, Harness.world(new float[]{first.x(), first.y(), first.z()}).field_1351, 1e-3);

        // Trace: 0 to 0.2 changes only x, giving one 2-vertex leg; (0.2, 70, 0) to (1, 72, 3) and
        // (1, 72, 3) to (3, 70, 0) each change all three axes, giving 6 vertices apiece; legs of
        // zero length are skipped.
        assertEquals(2 + 6 + 6, lines.size());
        assertVertex(lines.get(2), 0.2, 70, 0, 0, 1, 0, 0.8f); // YZX: up first, in green
        assertVertex(lines.get(3), 0.2, 72, 0, 0, 1, 0, 0.8f);
        assertVertex(lines.get(5), 0.2, 72, 3, 0, 0, 1, 0.8f);
        assertEquals(8, x.size());
        // The X has 8 vertices, and the first lies 0.2 left of and below the last sample (3, 70,
        // 0), in red.
        assertVertex(x.get(0), 3 - 0.2, 70 - 0.2, 0, 1, 0, 0, 1);

        ModConfig.drawOrder = ModConfig.DrawOrder.XYZ;
        Game.render();
        // In XYZ order the x leg comes first, from 0.2 to 1, drawn in red.
        assertVertex(Frame.draws.get(1).vertices().get(3), 1, 70, 0, 1, 0, 0, 0.8f);

        int total = Frame.draws.stream().mapToInt(d -> d.vertices().size()).sum();
        TntTrackerMod.SODIUM_DETECTED = true;
        Game.render();
        // The single batch holds exactly as many vertices as the separate draws did, and the
        // labels are still drawn.
        assertEquals(1, Frame.draws.size(), "one batch when Sodium is loaded");
        assertEquals("LINES", Frame.draws.get(0).mode());
        assertEquals(total, Frame.draws.get(0).vertices().size());
        assertEquals(5, Frame.labels.size());
    }

    @Test
    void linesDrawGreenToRedPolylineAndX() {
        ModConfig.renderTrailAsDots = false;
        Game.render();
        assertEquals(4, Frame.draws.size(), "polyline and X for each trail");
        List<float[]> line = Frame.draws.get(0).vertices();
        // The four unmerged samples give three segments; the polyline runs from pure green at the
        // start to 2/3 red and 1/3 green at its last vertex.
        assertEquals(6, line.size());
        assertVertex(line.get(0), 0, 70, 0, 0, 1, 0, 1);
        assertVertex(line.get(5), 3, 70, 0, 2 / 3f, 1 / 3f, 0, 1);
        assertEquals(8, Frame.draws.get(1).vertices().size());
        // Lines mode draws no tick labels.
        assertTrue(Frame.labels.isEmpty());
    }
}
