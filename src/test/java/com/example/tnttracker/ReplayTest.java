/*
 * Plays savedTrails back through ReplayEngine against a controlled clock: elapse moves
 * replayStartTime into the past and renders, so replayTick follows from the elapsed milliseconds
 * and replaySpeed. A single test walks through starting the replay, how the replayed and dimmed
 * trails are drawn, looping on and off, stopping at the end, scrubbing with the wheel and the
 * slider, resuming, Shift plus the wheel outside the panel, and Stop. The steps must run in this
 * order, because each check starts from the tick the previous step left behind.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;
import com.example.tnttracker.gui.ReplayPanel;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class ReplayTest {
    /**
     * Builds one sample per x from 0 to samples - 1 at height 70 and the given z, as flat x, y, z
     * triples.
     */
    private static double[] straightLine(int samples, double z) {
        double[] xyz = new double[samples * 3];
        for (int i = 0; i < samples; i++) { xyz[i * 3] = i; xyz[i * 3 + 1] = 70; xyz[i * 3 + 2] = z; }
        return xyz;
    }

    /** Renders a frame as if the given number of milliseconds had passed since the clock's start (or, paused, since now). */
    private static void elapse(long ms) {
        // The engine measures elapsed time from replayStartTime, so moving it ms into the past
        // makes the next render see exactly that much time.
        ReplayEngine.replayStartTime = System.currentTimeMillis() - ms;
        Game.render();
    }

    @Test
    void replayPlaysLoopsScrubsPausesAndStops() throws Exception {
        Harness.reset();
        savedTrails.add(Harness.trail(0, straightLine(10, 0)));
        savedTrails.add(Harness.trail(0, straightLine(30, 5)));
        savedTrails.add(Harness.trail(0, straightLine(20, 10)));
        ModConfig.replaySpeed = 2.0;
        // With the range 0 to 1 only the first two trails (10 and 30 samples) count; the 20-sample
        // third one is left out.
        ModConfig.replayTrailEnd = 1;
        Game.client.method_1507(new ReplayPanel());

        Harness.clickText("Start");
        assertTrue(ModConfig.replayActive);
        assertEquals(30, ReplayEngine.maxReplayTicks, "the longest trail in the range 0-1");
        elapse(250);
        // At speed 2.0 one tick lasts 25 ms, so 250 ms gives tick 10.
        assertEquals(10, ReplayEngine.replayTick);
        // At tick 10 exactly one numbered label is drawn, and it is #2.
        assertEquals(1, Frame.labels.stream().filter(l -> l.text().startsWith("#")).count());
        assertEquals("#2", Frame.labels.stream().filter(l -> l.text().startsWith("#")).findFirst().orElseThrow().text());
        // A single 24-vertex box whose first vertex has green, blue and alpha all at 1 marks the
        // current position.
        assertTrue(Frame.draws.stream().anyMatch(d -> d.vertices().size() == 24 && d.vertices().get(0)[6] == 1f && d.vertices().get(0)[4] == 1f && d.vertices().get(0)[5] == 1f), "white marker");
        // Boxes for samples 0 through 10 give 11 boxes of 24 vertices each.
        assertEquals(11 * 24, Frame.draws.get(3).vertices().size(), "the replayed trail grows");
        // Every vertex in the last draw has alpha 0.2 or 0.16.
        assertTrue(Frame.draws.get(Frame.draws.size() - 1).vertices().stream().allMatch(v -> Math.abs(v[6] - 0.2f) < 1e-6 || Math.abs(v[6] - 0.16f) < 1e-6), "the others dim");

        Harness.clickText("Loop: OFF");
        // 850 ms is 34 ticks at 25 ms a tick, past the 30-tick end; with looping on, the tick
        // reads 0 afterward.
        elapse(30 * 25 + 100);
        assertEquals(0, ReplayEngine.replayTick, "loops back to the start");
        Harness.clickText("Loop: ON");
        elapse(1000);
        // With looping off again, 1000 ms (40 ticks) runs past the end, so the engine holds at
        // tick 29, the last index, and sets the paused flag.
        assertEquals(29, ReplayEngine.replayTick, "stops on the last tick");
        assertTrue(ModConfig.replayPaused);

        Harness.moveTo(200, 120);
        // One wheel notch moves one tick and is clamped to 29; three notches back give 26.
        Harness.scroll(1);
        assertEquals(29, ReplayEngine.replayTick, "never past the last tick");
        Harness.scroll(-3);
        assertEquals(26, ReplayEngine.replayTick);
        Harness.clickText("Tick: 26 / 29");
        // Clicking the middle of the slider, whose range is 0 to 29, picks tick 14.
        assertEquals(14, ReplayEngine.replayTick, "the middle of the scrub slider");
        elapse(1000);
        assertEquals(14, ReplayEngine.replayTick, "holds while paused");
        ModConfig.replaySpeed = 0.1; // 500 ms a tick: the clicks' own time stays within the tick
        Harness.clickText("Play");
        // The offset is applied to the clock that Play set, so 1500 ms at 500 ms a tick adds 3
        // ticks: 14 + 3 = 17.
        ReplayEngine.replayStartTime -= 1500;
        Game.render();
        assertEquals(17, ReplayEngine.replayTick, "plays on from the held tick");
        Harness.clickText("Pause");
        int held = ReplayEngine.replayTick;

        Harness.key(KeyEvent.VK_ESCAPE);
        // With the panel closed, one notch while Shift is held moves the held tick forward by two.
        Harness.keyDown(KeyEvent.VK_SHIFT, true);
        Harness.scroll(1);
        Harness.keyDown(KeyEvent.VK_SHIFT, false);
        assertEquals(held + 2, ReplayEngine.replayTick, "Shift + wheel in the game");
        Harness.scroll(1);
        assertEquals(held + 2, ReplayEngine.replayTick, "the wheel alone is left to the game");

        Game.client.method_1507(new ReplayPanel());
        // Stop clears replayActive and resets both maxReplayTicks and replayTick to 0.
        Harness.clickText("Stop");
        assertFalse(ModConfig.replayActive);
        assertEquals(0, ReplayEngine.maxReplayTicks);
        assertEquals(0, ReplayEngine.replayTick);
    }
}
