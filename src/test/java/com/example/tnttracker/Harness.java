package com.example.tnttracker;

import com.example.tnttracker.config.ModConfig;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

import org.lwjgl.glfw.GLFW;

import standin.Frame;
import standin.Game;

/** Test helper: boots the game stand-in with the mod once per JVM, resets the mod between tests, and drives real input. */
final class Harness {
    private static Robot robot;

    private Harness() {}

    static void reset() throws Exception {
        Game.boot();
        if (robot == null) robot = new Robot();
        Game.client.method_1507(null);
        TntTracker.finalizeAllRecordings();
        TntTracker.clearTrails();
        TntRespawnManager.scheduledRespawns.clear();
        ModConfig.showTntPositions = false;
        ModConfig.showTrails = true;
        ModConfig.renderTrailAsDots = true;
        ModConfig.safeMode = false;
        ModConfig.enableShotSummary = false;
        ModConfig.respawnTnt = false;
        ModConfig.groupingDistance = 0.5;
        ModConfig.drawOrder = ModConfig.DrawOrder.YZX;
        ModConfig.replayTrailStart = 0;
        ModConfig.replayTrailEnd = 0;
        ModConfig.replayActive = false;
        ModConfig.replaySpeed = 1.0;
        ModConfig.replayLoop = false;
        ReplayEngine.stopReplay();
        TntTrackerMod.SODIUM_DETECTED = false;
        Game.tick(ModConfig.salveGroupingTicks); // ends any shot left over
        Game.clientPlayer.messages.clear();
    }

    static void set(int x, int y, int z, class_2248 block) { Game.serverWorld.method_8652(new class_2338(x, y, z), block.method_9564(), 3); }

    /** A TNT block on a stone floor, lit by the player. */
    static void lightTntOnFloor(int x, int y, int z) {
        set(x, y - 1, z, class_2246.field_10340);
        set(x, y, z, class_2246.field_10375);
        Game.lightTnt(new class_2338(x, y, z));
    }

    static List<TntTrackerMod.TimedPosition> trail(long firstTick, double... xyz) {
        List<TntTrackerMod.TimedPosition> trail = new ArrayList<>();
        for (int i = 0; i < xyz.length; i += 3) trail.add(new TntTrackerMod.TimedPosition(new class_243(xyz[i], xyz[i + 1], xyz[i + 2]), firstTick + i / 3));
        return trail;
    }

    /** A recorded vertex, back in world coordinates (the mod draws relative to the camera). */
    static class_243 world(float[] v) {
        class_243 cam = Game.client.field_1773.method_19418().method_19326();
        return new class_243(v[0] + cam.field_1352, v[1] + cam.field_1351, v[2] + cam.field_1350);
    }

    static List<String> guiTexts() {
        return Frame.gui.stream().filter(g -> g.kind().equals("text")).map(Frame.Gui::text).toList();
    }

    static Frame.Gui guiText(String text) {
        Game.render();
        // The last match: an open screen draws after the HUD.
        return Frame.gui.stream().filter(g -> g.kind().equals("text") && g.text().equals(text)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("no text \"" + text + "\" in " + guiTexts()));
    }

    // --- Real input through the X server: GUI units are 2 window pixels here, and the window sits at 0,0. ---

    static void moveTo(int guiX, int guiY) { robot.mouseMove(guiX * 2 + 1, guiY * 2 + 1); pump(); }

    static void press(boolean down) {
        if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK); else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        pump();
    }

    static void click(int guiX, int guiY) { moveTo(guiX, guiY); press(true); press(false); }

    /** Clicks the middle of the GUI text that reads exactly so. */
    static void clickText(String text) {
        Frame.Gui g = guiText(text);
        click((g.x1() + g.x2()) / 2, (g.y1() + g.y2()) / 2);
    }

    static void scroll(int notchesUp) { robot.mouseWheel(-notchesUp); pump(); }

    static void key(int awtKey) { robot.keyPress(awtKey); pump(); robot.keyRelease(awtKey); pump(); }

    static void keyDown(int awtKey, boolean down) { if (down) robot.keyPress(awtKey); else robot.keyRelease(awtKey); pump(); }

    static void type(String digits) { for (char c : digits.toCharArray()) key(c); }

    /** Lets the X server deliver the events, then lets the game handle them. */
    static void pump() {
        Toolkit.getDefaultToolkit().sync();
        for (int i = 0; i < 5; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            GLFW.glfwPollEvents();
        }
    }
}
