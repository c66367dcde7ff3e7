/*
 * Checks what TNT explosions do under the mod's settings, using the Harness and Game helpers. With
 * safe mode on, every block stays standing. Destroyed blocks are summed into one shot, which ends
 * with a chat summary after salveGroupingTicks quiet ticks. Lit TNT is put back after the cooldown
 * only when respawn is on, and only in its own world. Harness.reset runs before each test, so
 * settings changed inside one test do not carry over.
 */
package com.example.tnttracker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.config.ModConfig;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.class_1541;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class ExplosionTest {
    @BeforeEach
    void setUp() throws Exception { Harness.reset(); }

    /** A 7 x 3 x 7 stone block with TNT on top of its middle. */
    private static void stoneBlock(int x) {
        // Fills x-3..x+3, y 62..64 and z 97..103 with stone, which is 7 * 3 * 7 = 147 blocks;
        // every count below is compared against 147.
        for (int dx = -3; dx <= 3; dx++) for (int dy = 62; dy <= 64; dy++) for (int dz = -3; dz <= 3; dz++) Harness.set(x + dx, dy, 100 + dz, class_2246.field_10340);
    }

    private static int solidBlocks(int x) {
        int n = 0;
        // Counts non-air blocks in an 11 x 13 x 11 box around the stone, reaching up past the TNT
        // at y 65.
        for (int dx = -5; dx <= 5; dx++) for (int dy = 58; dy <= 70; dy++) for (int dz = -5; dz <= 5; dz++) {
            if (!Game.serverWorld.method_8320(new class_2338(x + dx, dy, 100 + dz)).method_26215()) n++;
        }
        return n;
    }

    @Test
    void safeModeKeepsEveryBlock() {
        ModConfig.safeMode = true;
        stoneBlock(0);
        Harness.lightTntOnFloor(0, 65, 100);
        // Enough ticks for the TNT to go off, so exactly 147 means no stone was lost and the TNT
        // block no longer stands.
        Game.tick(85);
        assertEquals(147, solidBlocks(0));
        // Nothing was destroyed, so no shot was started either.
        assertFalse(ShotManager.isShotActive());

        ModConfig.safeMode = false;
        stoneBlock(20);
        Harness.lightTntOnFloor(20, 65, 100);
        Game.tick(85);
        assertTrue(solidBlocks(20) < 147);
        assertTrue(Game.clientWorld.method_8320(new class_2338(20, 64, 100)).method_26215(), "the client world follows");
    }

    @Test
    void shotSumsDestroyedBlocksAndEndsWithSummary() {
        ModConfig.enableShotSummary = true;
        TntTracker.savedTrails.add(Harness.trail(0, 0, 0, 0, 1, 1, 1)); // the HUD shows only beside trails
        stoneBlock(40);
        stoneBlock(50);
        Harness.lightTntOnFloor(40, 65, 100);
        Game.tick(10);
        Harness.lightTntOnFloor(50, 65, 100);
        // The second TNT is lit 10 ticks after the first, and the asserts below expect both
        // explosions to fall into the same open shot.
        Game.tick(81);
        // The blocks missing from the two 147-block stones; a worked case is 2 * 147 - 120 - 125 =
        // 49.
        int destroyed = 2 * 147 - solidBlocks(40) - solidBlocks(50);
        assertTrue(destroyed > 0);
        assertTrue(ShotManager.isShotActive());
        assertEquals(destroyed, ShotManager.getCurrentTotal());
        assertTrue(Harness.guiTexts().contains("Shot: " + destroyed + " blocks"));

        // That many quiet ticks lets ShotManager's tick handler end the shot, and with
        // enableShotSummary on it sends the total as a chat message.
        Game.tick(ModConfig.salveGroupingTicks);
        assertFalse(ShotManager.isShotActive());
        assertEquals(java.util.List.of("[chat] Shot finished: " + destroyed + " blocks destroyed"), Game.clientPlayer.messages);

        ModConfig.enableShotSummary = false;
        stoneBlock(60);
        Harness.lightTntOnFloor(60, 65, 100);
        Game.tick(81);
        // The total started again from zero, so it holds only this explosion's blocks.
        assertEquals(147 - solidBlocks(60), ShotManager.getCurrentTotal(), "a later explosion starts a new shot");
        Game.tick(ModConfig.salveGroupingTicks);
        assertFalse(ShotManager.isShotActive());
        // With the summary off, no second message is sent, and the next check finds no Shot line
        // on the HUD once the shot has ended.
        assertEquals(1, Game.clientPlayer.messages.size());
        assertTrue(Frame.gui.stream().noneMatch(g -> "text".equals(g.kind()) && g.text().startsWith("Shot:")));
    }

    @Test
    void litTntComesBackAfterCooldownOnlyWithRespawn() throws Exception {
        ModConfig.respawnTnt = true;
        Harness.lightTntOnFloor(80, 65, 100);
        // Waits for the explosion plus the respawn cooldown; the TNT must be back in both the
        // server world and the client world.
        Game.tick(81 + ModConfig.respawnTntCooldownTicks);
        assertSame(class_2246.field_10375, Game.serverWorld.method_8320(new class_2338(80, 65, 100)).method_26204());
        assertSame(class_2246.field_10375, Game.clientWorld.method_8320(new class_2338(80, 65, 100)).method_26204());

        ModConfig.respawnTnt = false;
        Harness.lightTntOnFloor(90, 65, 100);
        Game.tick(81 + ModConfig.respawnTntCooldownTicks);
        assertTrue(Game.serverWorld.method_8320(new class_2338(90, 65, 100)).method_26215());
        // Reads the private static map originalPositions on class_1541 by reflection, to check
        // that no entry is left behind for this position.
        Field lit = class_1541.class.getDeclaredField("originalPositions");
        lit.setAccessible(true);
        assertFalse(((Map<?, ?>) lit.get(null)).containsValue(new class_2338(90, 65, 100)), "the exploded TNT is forgotten");

        class_2338 pos = new class_2338(70, 65, 100);
        // A delay of 0 in the second server world: after one tick only that world has the TNT
        // back.
        TntRespawnManager.schedule(pos, Game.serverWorlds.get(1), 0);
        Game.tick();
        assertTrue(Game.serverWorld.method_8320(pos).method_26215(), "TNT lit in the nether comes back there only");
        assertSame(class_2246.field_10375, Game.serverWorlds.get(1).method_8320(pos).method_26204());
    }
}
