package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.savedTrails;

import com.example.tnttracker.config.ModConfig;

/**
 * Replay playback over the saved trails in ModConfig.replayTrailStart to replayTrailEnd. The tick follows the wall
 * clock: elapsed ms times replaySpeed over 50 ms per tick.
 */
public class ReplayEngine {
    /** The sample index every replayed trail is drawn up to. */
    public static int replayTick = 0;
    /** The number of replay ticks; scrubbing covers 0 to maxReplayTicks - 1, and 0 means nothing to scrub. */
    public static int maxReplayTicks = 0;
    /** Wall-clock start of the running replay, in ms. Scrubbing rebases it so the clock lands on the new tick. */
    public static long replayStartTime = 0;

    /** Called by Start after replayActive is set: the longest trail in the range sets the length. */
    public static void startReplay() {
        maxReplayTicks = 0;
        for (int i = Math.max(0, ModConfig.replayTrailStart); i <= ModConfig.replayTrailEnd && i < savedTrails.size(); i++) {
            maxReplayTicks = Math.max(maxReplayTicks, savedTrails.get(i).size());
        }
        replayTick = 0;
        replayStartTime = System.currentTimeMillis();
    }

    /** Called once per rendered frame, before anything reads replayTick. */
    public static void advanceTick() {
        if (!ModConfig.replayActive || maxReplayTicks <= 0) return;
        long now = System.currentTimeMillis();
        if (ModConfig.replayPaused) {
            // The tick holds; keeping the clock in step with it lets Play go on from the held tick.
            replayStartTime = now - (long) (replayTick * 50.0 / ModConfig.replaySpeed);
            return;
        }
        int tick = (int) ((now - replayStartTime) * ModConfig.replaySpeed / 50.0);
        if (tick >= maxReplayTicks) {
            if (ModConfig.replayLoop) {
                tick = 0;
                replayStartTime = now;
            } else {
                tick = maxReplayTicks - 1;
                ModConfig.replayPaused = true;
            }
        }
        replayTick = tick;
    }

    /** Called by Stop after replayActive is cleared. */
    public static void stopReplay() {
        replayTick = 0;
        maxReplayTicks = 0;
        ModConfig.replayPaused = false;
    }
}
