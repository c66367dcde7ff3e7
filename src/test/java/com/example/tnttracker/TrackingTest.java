/*
 * Lights TNT through Harness and ticks the game to check how flights are recorded and how live TNT
 * is drawn. The first test shows that while showTntPositions is on, each flight becomes a trail in
 * savedTrails with one sample per tick, from where it starts to where it lands. It also shows that
 * with tracking off nothing is saved and activeRecordings is left empty. The second test finds the
 * live TNT, checks the red box drawn around it, and checks that the box is gone once the TNT is.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1541;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class TrackingTest {
    @BeforeEach
    void setUp() throws Exception { Harness.reset(); }

    @Test
    void flightsOfClientTntBecomeTrailsOnlyWhileTracking() {
        ModConfig.showTntPositions = true;
        Harness.lightTntOnFloor(10, 65, 0);
        // The two TNT are lit 5 ticks apart, and 90 ticks give both time to finish.
        Game.tick(5);
        Harness.lightTntOnFloor(20, 65, 0);
        Game.tick(90);

        assertEquals(2, savedTrails.size());
        for (List<TntTrackerMod.TimedPosition> trail : savedTrails) {
            assertTrue(trail.size() > 60, "samples: " + trail.size());
            // Each sample's tick is exactly one more than the previous one, so a trail has no gaps
            // or repeated ticks.
            for (int i = 1; i < trail.size(); i++) assertEquals(trail.get(i - 1).tick() + 1, trail.get(i).tick());
            // field_1351 is the height here; the maximum must rise above 65.3 before the last
            // sample settles at the floor height of 65.
            double top = trail.stream().mapToDouble(p -> p.pos().field_1351).max().orElseThrow();
            assertTrue(top > 65.3, "the TNT hops up first");
            assertEquals(65.0, trail.get(trail.size() - 1).pos().field_1351, 1e-9, "and lands on the floor");
        }
        // The first x is the block coordinate plus 0.5, within 0.1.
        assertEquals(10.5, savedTrails.get(0).get(0).pos().field_1352, 0.1);
        assertEquals(20.5, savedTrails.get(1).get(0).pos().field_1352, 0.1);
        // The trails' first ticks differ by the same 5 ticks that separated the lighting.
        assertEquals(5, savedTrails.get(1).get(0).tick() - savedTrails.get(0).get(0).tick());

        ModConfig.showTntPositions = false;
        Harness.lightTntOnFloor(30, 65, 0);
        Game.tick(90);
        assertEquals(2, savedTrails.size());
        // With tracking off, the third flight leaves savedTrails at two entries and no recording
        // open.
        assertTrue(TntTracker.activeRecordings.isEmpty());
    }

    @Test
    void liveTntIsDrawnAsRedBoxUntilGone() {
        ModConfig.showTntPositions = true;
        // Trails are hidden so that the last draw holds only the live-TNT boxes.
        ModConfig.showTrails = false;
        Harness.lightTntOnFloor(40, 65, 0);
        Game.tick(10);

        class_1541 tnt = (class_1541) firstTnt();
        Frame.Draw boxes = Frame.draws.get(Frame.draws.size() - 1);
        // 24 vertices make one box of 12 edges, so exactly one TNT is drawn.
        assertEquals(24, boxes.vertices().size());
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (float[] v : boxes.vertices()) {
            // Every vertex is opaque red: r 1, g 0, b 0, a 1.
            assertArrayEquals(new float[]{1, 0, 0, 1}, new float[]{v[3], v[4], v[5], v[6]});
            minX = Math.min(minX, Harness.world(v).field_1352);
            minY = Math.min(minY, Harness.world(v).field_1351);
            maxY = Math.max(maxY, Harness.world(v).field_1351);
        }
        // The box starts 0.49 below the entity's method_23317 value on x and spans 0.98 upward
        // from method_23318.
        assertEquals(tnt.method_23317() - 0.49, minX, 1e-3);
        assertEquals(tnt.method_23318(), minY, 1e-3);
        assertEquals(tnt.method_23318() + 0.98, maxY, 1e-3);

        Game.tick(80);
        // After 80 more ticks the box batch is still issued but holds no vertices.
        assertEquals(0, Frame.draws.get(Frame.draws.size() - 1).vertices().size());
    }

    private static class_1297 firstTnt() {
        // Returns the first class_1541 among the client world's entities; the test fails outright
        // if there is none.
        for (class_1297 e : Game.clientWorld.method_18112()) if (e instanceof class_1541) return e;
        throw new AssertionError("no TNT in the client world");
    }
}
