/*
 * Puts a block back at a position once a cooldown has passed. schedule stores the due time (the
 * world's method_8510 reading plus the cooldown) and the scheduling world, both keyed by
 * pos.method_10062(). tick places class_2246.field_10375's default state at each due position of
 * its world and drops that position from both maps. Scheduling a position again replaces its
 * earlier time and world.
 */
package com.example.tnttracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class TntRespawnManager {
    public static final Map<class_2338, Long> scheduledRespawns = new HashMap<>();
    // Every world's tick end calls tick, so each respawn keeps the world it belongs to.
    private static final Map<class_2338, class_1937> respawnWorlds = new HashMap<>();

    public static void schedule(class_2338 pos, class_1937 world, int cooldownTicks) {
        long respawnTick = world.method_8510() + cooldownTicks;
        scheduledRespawns.put(pos.method_10062(), respawnTick);
        respawnWorlds.put(pos.method_10062(), world);
    }

    public static void tick(class_1937 world) {
        Iterator<Map.Entry<class_2338, Long>> it = scheduledRespawns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, Long> entry = it.next();
            // Worlds are compared by identity, so an entry fires only in the world object that
            // scheduled it; e.g. cooldown 40 scheduled at reading 100 fires once the reading
            // reaches 140.
            if (respawnWorlds.get(entry.getKey()) == world && world.method_8510() >= entry.getValue()) {
                world.method_8652(entry.getKey(), class_2246.field_10375.method_9564(), 3);
                respawnWorlds.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
