/*
 * Holds the settings as mutable public static fields that other classes read and assign directly;
 * nothing here loads or saves them.
 */
package com.example.tnttracker.config;

public class ModConfig {
    // General
    public static boolean showTntPositions = false;
    public static boolean showTrails = true;
    public static boolean renderTrailAsDots = true;

    public static boolean safeMode = false;
    public static boolean enableShotSummary = false;

    // Respawn mode
    public static boolean respawnTnt = false;
    public static int respawnTntCooldownTicks = 40; // 2 seconds (in ticks)



    public static double groupingDistance = 0.5;

    // Explosion Chains
    public static double explosionXSize = 0.2;
    public static int salveGroupingTicks = 40;
    public static DrawOrder drawOrder = DrawOrder.YZX;

    // Replay Settings
    public static int replayTrailStart = 0;
    public static int replayTrailEnd = 0;
    public static boolean replayActive = false;
    public static boolean replayPaused = false;
    /**
     * ReplayPanel's speed slider maps its 0..1 position onto 0.1..2.0 here.
     */
    public static double replaySpeed = 1.0;
    public static boolean replayLoop = false;

    public enum DrawOrder { YZX, XYZ, ZYX, YXZ, ZXY, XZY }
}
