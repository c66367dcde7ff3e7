/*
 * Exercises the replay panel through Harness input and Game rendering, reading results back from
 * ModConfig, the game folder and the player's messages. setUp resets shared state and opens a
 * fresh ReplayPanel before each test, so every test starts with the panel on screen. The first
 * test checks the labels, edits the Start and End fields by click and keystroke, drags the window
 * by its title and reopens it, then hovers a button for its tooltip. The second fills savedTrails,
 * clicks Export CSV and compares the written file line by line.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;
import com.example.tnttracker.gui.ReplayPanel;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class ReplayPanelTest {
    @BeforeEach
    void setUp() throws Exception {
        // Reset runs first, so the panel is built from reset config and an empty trail list.
        Harness.reset();
        Game.client.method_1507(new ReplayPanel());
    }

    @Test
    void labelsRangeFieldsDragAndTooltip() {
        Game.render();
        assertTrue(Harness.guiTexts().containsAll(List.of("Replay", "Start:", "End:", "Start", "Stop", "Speed: 1.0x", "Loop: OFF", "Export CSV", "Settings")));

        Frame.Gui start = Harness.guiText("Start:");
        // Clicking the label text itself must leave the panel open rather than act like a button.
        Harness.clickText("Start:");
        assertInstanceOf(ReplayPanel.class, Game.client.field_1755, "the label does nothing");
        // Clicking 20 px right of the label's right edge lands in the field beside it, which gives
        // it the keyboard.
        Harness.click(start.x2() + 20, start.y1() + 2);
        Harness.key(KeyEvent.VK_BACK_SPACE);
        Harness.type("12");
        assertEquals(12, ModConfig.replayTrailStart);
        // Trace: "12" becomes "1" (value 1), then "" (kept at 1), then "-" (still 1), because only
        // a text that parses updates replayTrailStart.
        Harness.key(KeyEvent.VK_BACK_SPACE);
        Harness.key(KeyEvent.VK_BACK_SPACE);
        Harness.key(KeyEvent.VK_MINUS);
        assertEquals(1, ModConfig.replayTrailStart, "an empty or unparsable field keeps the last value");
        Frame.Gui end = Harness.guiText("End:");
        Harness.click(end.x2() + 20, end.y1() + 2);
        Harness.key(KeyEvent.VK_BACK_SPACE);
        Harness.type("3");
        assertEquals(3, ModConfig.replayTrailEnd);

        Frame.Gui title = Harness.guiText("Replay");
        // Pressing at the title's top-left corner, moving by (-30, +15) and releasing drags the
        // whole panel by that offset.
        Harness.moveTo(title.x1(), title.y1());
        Harness.press(true);
        Harness.moveTo(title.x1() - 30, title.y1() + 15);
        Harness.press(false);
        Harness.key(KeyEvent.VK_ESCAPE);
        // A new ReplayPanel instance still opens at the dragged spot, so the position is stored
        // outside the instance that was closed.
        Game.client.method_1507(new ReplayPanel());
        Frame.Gui moved = Harness.guiText("Replay");
        assertEquals(title.x1() - 30, moved.x1(), "dragged by the title bar, and kept when reopened");
        assertEquals(title.y1() + 15, moved.y1());

        Frame.Gui stop = Harness.guiText("Stop");
        Harness.moveTo(stop.x1(), stop.y1() + 2);
        // A frame is rendered after hovering because the tooltip text only appears in the rendered
        // output.
        Game.render();
        assertTrue(Harness.guiTexts().contains("Stop the replay"));
    }

    @Test
    void exportWritesOneRowPerSampleAndTellsThePlayer() throws Exception {
        // Two samples at ticks 100 and 101, 0.5 blocks apart along x, followed by a one-sample
        // trail at tick 7.
        savedTrails.add(Harness.trail(100, 0, 70, 0, 0.5, 70, 0));
        savedTrails.add(Harness.trail(7, 1, 2, 3));
        Harness.clickText("Export CSV");
        // getGameDir resolves to the absolute working directory, so the CSV is written where the
        // tests run.
        Path file = FabricLoader.getInstance().getGameDir().resolve("tnt_trails.csv");
        // Trails and steps count from 1, positions have six decimals and speeds three; the first
        // step of each trail has speed 0, and 0.5 blocks in one tick gives 10.000, twenty times
        // the per-tick distance.
        assertEquals(List.of("Trail,Step,Tick,X,Y,Z,Speed",
                "1,1,100,0.000000,70.000000,0.000000,0.000",
                "1,2,101,0.500000,70.000000,0.000000,10.000",
                "2,1,7,1.000000,2.000000,3.000000,0.000"), Files.readAllLines(file));
        assertEquals(List.of("[action bar] Trails exported to tnt_trails.csv"), Game.clientPlayer.messages);
    }
}
