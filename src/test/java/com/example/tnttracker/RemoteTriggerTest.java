/*
 * Exercises the remote trigger item held by the player. Sneak-use on a block binds it, and use in
 * the air then triggers the bound block on the server; the action bar and tooltip lines are
 * checked at each step. A last test checks that ServerTaskScheduler runs a task only once its tick
 * count has passed.
 */
package com.example.tnttracker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.item.ModItems;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1667;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class RemoteTriggerTest {
    @BeforeEach
    void setUp() throws Exception {
        Harness.reset();
        Game.hold(ModItems.REMOTE_TRIGGER);
    }

    @Test
    void bindsThenDropsShortLivedArrowOnTripwireHook() {
        Game.useInAir();
        // Before any binding, use in the air only reports that no block is bound.
        assertEquals(List.of("[action bar] No block bound: sneak and use the remote on a block first"), Game.clientPlayer.messages);
        assertEquals(List.of("Remote Trigger", "Sneak + use on a block to bind it", "Use in the air to trigger the bound block"), Game.tooltip());

        Harness.set(5, 70, -30, class_2246.field_10348);
        Game.useOnBlock(new class_2338(5, 70, -30), true);
        assertEquals("[action bar] Remote trigger bound to 5, 70, -30", Game.clientPlayer.messages.get(1));
        assertEquals(List.of("Remote Trigger", "Bound to 5, 70, -30"), Game.tooltip());

        Game.useInAir();
        assertEquals("[action bar] Triggered the block at 5, 70, -30", Game.clientPlayer.messages.get(2));
        Game.tick();
        class_1667 arrow = null;
        for (class_1297 e : Game.serverWorld.entities()) if (e instanceof class_1667 a && !a.method_31481()) arrow = a;
        assertNotNull(arrow, "the server dropped an arrow");
        // The arrow appears at the centre of the block in x and z and 0.1 above its y: 5 + 0.5, 70
        // + 0.1 and -30 + 0.5.
        assertEquals(5.5, arrow.method_23317(), 1e-9);
        assertEquals(70.1, arrow.method_23318(), 1e-9);
        assertEquals(-29.5, arrow.method_23321(), 1e-9);
        assertTrue(arrow.method_5767() && arrow.method_5655() && arrow.method_5740());
        Game.tick();
        assertTrue(arrow.method_31481(), "gone a tick later");
    }

    @Test
    void otherBoundBlockIsUsedByTheServerPlayer() {
        Harness.set(8, 70, -30, class_2246.field_10363);
        Game.useOnBlock(new class_2338(8, 70, -30), true);
        // Binding alone leaves the block unpowered; only the later use in the air powers it, after
        // the next tick.
        assertFalse(Game.serverWorld.method_8320(new class_2338(8, 70, -30)).isPowered(), "binding does not use the block");
        Game.syncHands(); // the server's copy of the remote holds the binding too
        Game.useInAir();
        Game.tick();
        assertTrue(Game.serverWorld.method_8320(new class_2338(8, 70, -30)).isPowered());
    }

    @Test
    void scheduledTaskWaitsItsTicksWhileEveryWorldTicks() {
        int[] runs = {0};
        // A delay of 3 runs the task on the third tick and not before: after 2 ticks the count is
        // still 0, and the next tick makes it 1.
        ServerTaskScheduler.schedule(Game.serverWorld, 3, () -> runs[0]++);
        Game.tick(2);
        assertEquals(0, runs[0]);
        Game.tick();
        assertEquals(1, runs[0]);
    }
}
