package com.example.tnttracker;

import com.example.tnttracker.config.ModConfig;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Sums the blocks destroyed by TNT explosions into shots. A shot starts with the first destroyed blocks and ends once
 * none have been added for salveGroupingTicks ticks. Counts come from the server thread and the HUD reads on the
 * render thread, so the state is only touched under the class lock.
 */
public class ShotManager {
    private static boolean shotActive = false;
    private static int currentTotal = 0;
    private static int quietTicks = 0;

    public static synchronized void addDestroyedBlocks(int count) {
        shotActive = true;
        currentTotal += count;
        quietTicks = 0;
    }

    public static synchronized boolean isShotActive() {
        return shotActive;
    }

    public static synchronized int getCurrentTotal() {
        return currentTotal;
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            int total;
            synchronized (ShotManager.class) {
                if (!shotActive || ++quietTicks < ModConfig.salveGroupingTicks) return;
                total = currentTotal;
                shotActive = false;
                currentTotal = 0;
                quietTicks = 0;
            }
            if (ModConfig.enableShotSummary && client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43469("tnttracker.message.shot_summary", total).method_27692(class_124.field_1060), false);
            }
        });
    }
}
