/*
 * Drives the HUD panel with real mouse input. Once a saved trail exists, the panel lists the
 * setting states. Pressing near its top-left corner and moving drags it, with no clamping while
 * the button is held. On release it is pulled back so its right edge sits at 427. A press outside
 * that strip moves nothing. An active replay adds tick and speed lines.
 */
package com.example.tnttracker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class HudTest {
    private static Frame.Gui panel() {
        Game.render();
        // Renders first so the panel's position is current, then finds it by its 0xCC222222
        // background fill.
        return Frame.gui.stream().filter(g -> g.kind().equals("fill") && g.color() == 0xCC222222).findFirst().orElseThrow();
    }

    @Test
    void panelShowsStatesAndIsDraggedByItsTopStripAndKeptOnScreen() throws Exception {
        Harness.reset();
        Game.render();
        assertTrue(Frame.gui.isEmpty(), "no HUD without trails");
        TntTracker.savedTrails.add(Harness.trail(0, 0, 70, 0, 1, 70, 0));
        ModConfig.safeMode = true;
        Game.render();
        assertEquals(List.of("Tracking: ", "OFF", "Mode: ", "Dots", "Safe: ", "ON", "Respawn: ", "OFF", "Group: ", "0.50", "Order: ", "YZX (rec)"),
                Harness.guiTexts());

        Frame.Gui start = panel();
        Harness.moveTo(start.x1() + 3, start.y1() + 3);
        Harness.press(true);
        Game.render();
        Harness.moveTo(start.x1() + 43, start.y1() + 23);
        Frame.Gui moved = panel();
        // Moving the mouse 40 by 20 GUI units while the button is held shifts the panel by exactly
        // that much.
        assertEquals(start.x1() + 40, moved.x1());
        assertEquals(start.y1() + 20, moved.y1());
        Harness.moveTo(383, start.y1() + 23);
        assertTrue(panel().x2() > 427, "not clamped while held");
        Harness.press(false);
        Frame.Gui kept = panel();
        assertEquals(427, kept.x2(), "kept on screen when let go");
        assertEquals(moved.y1(), kept.y1());

        Harness.moveTo(kept.x1() - 10, 200);
        Harness.press(true);
        Harness.moveTo(kept.x1() - 60, 150);
        Harness.press(false);
        assertEquals(kept.x1(), panel().x1(), "a press outside the strip drags nothing");

        ModConfig.replayActive = true;
        ReplayEngine.maxReplayTicks = 2;
        ReplayEngine.replayStartTime = System.currentTimeMillis();
        Game.render();
        // A maxReplayTicks of 2 shows as 0 / 1, because the last tick index is maxReplayTicks - 1.
        assertTrue(Harness.guiTexts().containsAll(List.of("Tick: 0 / 1", "Speed: 1.0x")));
    }
}
