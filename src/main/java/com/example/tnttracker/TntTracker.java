/*
 * Collects TNT flight paths. tick opens an empty synchronized list for each class_1541 in the
 * iterable whose method_31481 is false, then moves the lists of entities now reporting true into
 * savedTrails. finalizeAllRecordings flushes every open list the same way, and clearTrails empties
 * the saved ones.
 */
package com.example.tnttracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1541;

public class TntTracker {
    public static final Map<class_1541, List<TntTrackerMod.TimedPosition>> activeRecordings = 
        Collections.synchronizedMap(new HashMap<>());
    public static final List<List<TntTrackerMod.TimedPosition>> savedTrails = new ArrayList<>();

    public static void clearTrails() {
        savedTrails.clear();
    }

    public static void tick(Iterable<class_1297> entities) {
        // Track Loaded
        for (class_1297 entity : entities) {
            if (entity instanceof class_1541 tnt && !tnt.method_31481()) {
                activeRecordings.computeIfAbsent(tnt, k -> Collections.synchronizedList(new ArrayList<>()));
            }
        }

        // Clean
        synchronized (activeRecordings) {
            // Iterating a Collections.synchronizedMap view needs the map's own lock held, which
            // the surrounding block supplies.
            activeRecordings.entrySet().removeIf(entry -> {
                if (entry.getKey().method_31481()) {
                    // The copy is a plain snapshot of the list; a path of zero or one point is
                    // dropped, since a trail needs at least two.
                    List<TntTrackerMod.TimedPosition> path = new ArrayList<>(entry.getValue());
                    if (path.size() > 1) savedTrails.add(path);
                    return true;
                }
                return false;
            });
        }
    }

    public static void finalizeAllRecordings() {
        synchronized (activeRecordings) {
            for (List<TntTrackerMod.TimedPosition> path : activeRecordings.values()) {
                if (path.size() > 1) savedTrails.add(new ArrayList<>(path));
            }
            activeRecordings.clear();
        }
    }
}
