// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Stand-in for the game (Minecraft 1.20.4): the integrated server, with one world and one player. */
public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3218 world;
    private class_3222 player;

    public MinecraftServer(class_3218 world) { this.world = world; }

    public class_3218 getOverworld() { return world; }
    public class_3222 getPlayer() { return player; }
    public void setPlayer(class_3222 player) { this.player = player; }

    @Override public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, as the server does at the end of its tick. */
    public void runTasks() { Runnable r; while ((r = tasks.poll()) != null) r.run(); }
}
