package com.example.tnttracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;

public class ServerTaskScheduler {
    private static final Map<String, DelayedTask> tasks = new ConcurrentHashMap<>();

    public static void schedule(class_1937 world, int delayTicks, Runnable task) {
        // The key starts with the world's id, so each world counts down only its own tasks. Two
        // schedules for one world in the same nanosecond would share a key, and the later one would
        // replace the earlier.
        String key = world.method_27983().method_29177().toString() + ":" + System.nanoTime();
        tasks.put(key, new DelayedTask(delayTicks, task));
    }

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // This runs once for every world that ticks. A pending task counts down only when the
            // world that scheduled it ticks.
            String prefix = world.method_27983().method_29177().toString() + ":";
            tasks.entrySet().removeIf(entry -> {
                if (!entry.getKey().startsWith(prefix)) return false;
                DelayedTask task = entry.getValue();
                task.remaining.decrementAndGet();
                // A delay of 0 or less still waits for the next world tick to end.
                if (task.remaining.get() <= 0) {
                    task.task.run();
                    return true;
                }
                return false;
            });
        });
    }

    private static class DelayedTask {
        final AtomicInteger remaining;
        final Runnable task;

        DelayedTask(int ticks, Runnable task) {
            this.remaining = new AtomicInteger(ticks);
            this.task = task;
        }
    }
}
