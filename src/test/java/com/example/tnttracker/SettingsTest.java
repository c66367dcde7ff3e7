/*
 * Covers the settings overlay in one test. Pressing K and then running a tick opens
 * SettingsOverlay. Clicking each row's label flips its ModConfig field, and turning tracking off
 * while a TNT is in flight saves the flight so far as a trail. A click on the grouping slider sets
 * the distance, and a render shows the HUD rows matching the new values. The test ends by clearing
 * trails, switching between the overlay and the replay panel, and closing with Escape.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;
import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;
import com.example.tnttracker.gui.ReplayPanel;
import com.example.tnttracker.gui.SettingsOverlay;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class SettingsTest {
    @Test
    void keyOpensMenuWhoseRowsChangeSettingsAndOpenReplayPanel() throws Exception {
        Harness.reset();
        Harness.key(KeyEvent.VK_K);
        // The screen is checked only after a client tick has followed the key press.
        Game.tick();
        assertInstanceOf(SettingsOverlay.class, Game.client.field_1755);

        Harness.clickText("Tracking: OFF");
        assertTrue(ModConfig.showTntPositions);
        // Lights a TNT and lets it fly for 10 ticks while tracking is on, so a recording is in
        // progress when tracking is switched off.
        Harness.lightTntOnFloor(0, 65, 200);
        Game.tick(10);
        Harness.clickText("Tracking: ON");
        assertFalse(ModConfig.showTntPositions);
        assertEquals(1, savedTrails.size(), "turning tracking off saves the flight so far");
        // More than five samples show that the partial flight, not an empty trail, was kept.
        assertTrue(savedTrails.get(0).size() > 5);

        Harness.clickText("Trail Style: Dots");
        Harness.clickText("Safe Mode: OFF");
        Harness.clickText("TNT Respawn: OFF");
        Harness.clickText("Shot Summary: OFF");
        // Draw Order cycles through the rows: two clicks take it from YZX to XYZ to ZYX.
        Harness.clickText("Draw Order: YZX (rec)");
        Harness.clickText("Draw Order: XYZ");
        Frame.Gui slider = Harness.guiText("Grouping Distance: 0.50");
        // A click 79 px right of the slider's center moves Grouping Distance from 0.50 to 2.00.
        Harness.click((slider.x1() + slider.x2()) / 2 + 79, slider.y1());
        assertTrue(!ModConfig.renderTrailAsDots && ModConfig.safeMode && ModConfig.respawnTnt && ModConfig.enableShotSummary);
        assertEquals(ModConfig.DrawOrder.ZYX, ModConfig.drawOrder);
        assertEquals(2.0, ModConfig.groupingDistance, 1e-9);
        Game.render();
        // After rendering, the HUD rows show Lines, ON, 2.00 and ZYX.
        assertTrue(Harness.guiTexts().containsAll(List.of("Lines", "ON", "2.00", "ZYX", "Grouping Distance: 2.00")), "the HUD rows follow");

        Harness.clickText("Show Trails: ON");
        assertFalse(ModConfig.showTrails);
        // Clear Trails empties savedTrails even with Show Trails off.
        Harness.clickText("Clear Trails");
        assertTrue(savedTrails.isEmpty());

        Harness.clickText("Replay Panel");
        assertInstanceOf(ReplayPanel.class, Game.client.field_1755);
        // The panel's Settings button switches back to the overlay, and Escape then leaves
        // field_1755 null.
        Harness.clickText("Settings");
        assertInstanceOf(SettingsOverlay.class, Game.client.field_1755);
        Harness.key(KeyEvent.VK_ESCAPE);
        assertNull(Game.client.field_1755);
    }
}
