// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

/**
 * The game stand-in's driver (in place of Minecraft's client and integrated server): one thread, 20 ticks a second.
 * Each tick the server's three worlds (overworld, nether, end) tick in turn, END_WORLD_TICK firing after each, and
 * queued server tasks run; then the client world (the player's, in the overworld) ticks
 * and END_CLIENT_TICK fires; then a frame is rendered (world render event, HUD, open screen), recorded in Frame.
 */
public final class Game {
    public static class_310 client;
    public static MinecraftServer server;
    public static class_3218 serverWorld;
    /** The server's worlds in the order it ticks them: the overworld first, as the game loads them. */
    public static List<class_3218> serverWorlds;
    public static class_638 clientWorld;
    public static class_3222 serverPlayer;
    public static class_746 clientPlayer;

    private Game() {}

    /** Opens the window, loads the mods through the loader stand-in, then joins a world. Once per JVM. */
    public static synchronized void boot() throws Exception {
        if (client != null) return;
        class_1041 window = new class_1041(854, 480, "Minecraft* 1.20.4");
        client = new class_310(window);
        client.field_1729.setup(window.method_4490());
        new class_309(client).setup(window.method_4490());
        FabricLoader.getInstance().invokeClientEntrypoints();
        for (Map.Entry<class_5321<class_1761>, class_1761> group : class_7706.GROUPS.entrySet()) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries(group.getValue().entries);
            for (ItemGroupEvents.ModifyEntries l : ItemGroupEvents.modifyEntriesEvent(group.getKey()).listeners()) l.modifyEntries(entries);
        }
        clientWorld = new class_638();
        serverWorld = new class_3218(clientWorld);
        serverWorlds = List.of(serverWorld, new class_3218("the_nether"), new class_3218("the_end"));
        server = new MinecraftServer(serverWorld);
        serverPlayer = new class_3222(serverWorld);
        clientPlayer = new class_746(clientWorld);
        for (class_1657 p : List.of(serverPlayer, clientPlayer)) { p.method_5814(0.5, 64, 0.5); p.pitch = -90; }
        server.setPlayer(serverPlayer);
        client.setServer(server);
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;
    }

    /** One game tick, then one frame. A screen that pauses the game stops both worlds, not the client tick event. */
    public static void tick() {
        boolean paused = client.field_1755 != null && client.field_1755.method_25421();
        if (!paused) {
            for (class_3218 world : serverWorlds) {
                world.tick();
                for (ServerTickEvents.EndWorldTick l : ServerTickEvents.END_WORLD_TICK.listeners()) l.onEndTick(world);
            }
            server.runTasks();
            clientWorld.tick();
        }
        for (ClientTickEvents.EndTick l : ClientTickEvents.END_CLIENT_TICK.listeners()) l.onEndTick(client);
        render();
    }

    public static void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }

    /** Handles the window's pending input, then renders one frame into Frame. */
    public static void render() {
        GLFW.glfwPollEvents();
        Frame.clear();
        class_4587 matrices = new class_4587();
        class_4184 camera = client.field_1773.method_19418();
        if (client.field_1724 != null) camera.update(client.field_1724);
        if (client.field_1687 != null) {
            WorldRenderContext context = new WorldRenderContext() {
                @Override public class_4587 matrixStack() { return matrices; }
                @Override public class_4184 camera() { return camera; }
            };
            for (WorldRenderEvents.Last l : WorldRenderEvents.LAST.listeners()) l.onLast(context);
            if (!matrices.isEmpty()) throw new IllegalStateException("Pose stack not empty");
        }
        class_332 drawContext = new class_332(client);
        for (HudRenderCallback l : HudRenderCallback.EVENT.listeners()) l.onHudRender(drawContext, 0.0f);
        if (client.field_1755 != null) client.field_1755.method_25394(drawContext, (int) client.field_1729.guiX(), (int) client.field_1729.guiY(), 0.0f);
    }

    /** A player lights the TNT block at pos: the block goes and primed TNT takes its place, on the server. */
    public static boolean lightTnt(class_2338 pos) {
        if (serverWorld.method_8320(pos).method_26204() != class_2246.field_10375) return false;
        serverWorld.method_8652(pos, class_2246.field_10124.method_9564(), 11);
        serverWorld.method_8649(new class_1541(serverWorld, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, serverPlayer));
        return true;
    }

    /** Both sides hold a stack of the item (each side its own stack, as in the game); null empties the hand. */
    public static void hold(class_1792 item) {
        clientPlayer.setStackInHand(class_1268.field_5808, item == null ? class_1799.EMPTY : new class_1799(item));
        serverPlayer.setStackInHand(class_1268.field_5808, item == null ? class_1799.EMPTY : new class_1799(item));
    }

    /** The server sends its copy of the hands to the client, as when the player rejoins or a slot is resynced. */
    public static void syncHands() {
        for (class_1268 hand : class_1268.values()) clientPlayer.setStackInHand(hand, serverPlayer.method_5998(hand).copy());
    }

    /** The player uses the held item on the top face of a block: the client acts first, then the server. */
    public static class_1269 useOnBlock(class_2338 pos, boolean sneaking) {
        clientPlayer.setSneaking(sneaking);
        serverPlayer.setSneaking(sneaking);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        class_1799 stack = clientPlayer.method_5998(class_1268.field_5808);
        class_1269 result = stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(clientPlayer, class_1268.field_5808, hit));
        serverPlayer.field_13974.method_14262(serverPlayer, serverWorld, serverPlayer.method_5998(class_1268.field_5808), class_1268.field_5808, hit);
        return result;
    }

    /** The player uses the held item in the air: the client acts first, then the server. */
    public static class_1269 useInAir() {
        clientPlayer.setSneaking(false);
        serverPlayer.setSneaking(false);
        class_1799 stack = clientPlayer.method_5998(class_1268.field_5808);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1269 result = stack.method_7909().method_7836(clientWorld, clientPlayer, class_1268.field_5808).getResult();
        class_1799 serverStack = serverPlayer.method_5998(class_1268.field_5808);
        if (!serverStack.method_7960()) serverStack.method_7909().method_7836(serverWorld, serverPlayer, class_1268.field_5808);
        return result;
    }

    /** The held item's tooltip: its name, then what the item adds. */
    public static List<String> tooltip() {
        class_1799 stack = clientPlayer.method_5998(class_1268.field_5808);
        List<String> lines = new ArrayList<>();
        if (stack.method_7960()) return lines;
        class_2960 id = class_7923.field_41178.getId(stack.method_7909());
        lines.add(class_2561.method_43471("item." + id.getNamespace() + "." + id.getPath()).getString());
        List<class_2561> texts = new ArrayList<>();
        stack.method_7909().method_7851(stack, clientWorld, texts, class_1836.BASIC);
        for (class_2561 t : texts) lines.add(t.getString());
        return lines;
    }

    /** The start command: runs the game at 20 ticks a second and takes the player's world actions from stdin. */
    public static void main(String[] args) throws Exception {
        boot();
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (Exception ignored) {
            }
            input.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Game stand-in running with the mod; commands: set X Y Z BLOCK | light X Y Z | hold ITEM | use [X Y Z [sneak]] | tooltip | frame | quit");
        long next = System.nanoTime();
        while (!GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) {
            for (String line; (line = input.poll()) != null; ) {
                if (!command(line.trim().split("\\s+"))) { GLFW.glfwTerminate(); System.exit(0); }
            }
            tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L)); else next = System.nanoTime();
        }
        GLFW.glfwTerminate();
        System.exit(0);
    }

    private static boolean command(String[] a) {
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "" -> {}
                case "set" -> {
                    class_2248 block = class_2246.BY_ID.get(a[4].replace("minecraft:", ""));
                    if (block == null) System.out.println("Unknown block " + a[4] + "; known: " + class_2246.BY_ID.keySet());
                    else serverWorld.method_8652(pos(a, 1), block.method_9564(), 3);
                }
                case "light" -> { if (!lightTnt(pos(a, 1))) System.out.println("No TNT block there"); }
                case "hold" -> {
                    class_1792 item = a[1].equals("none") ? null : class_7923.field_41178.get(class_2960.of(a[1]));
                    if (item == null && !a[1].equals("none")) System.out.println("Unknown item " + a[1]); else hold(item);
                }
                case "use" -> { if (a.length >= 4) useOnBlock(pos(a, 1), a.length > 4 && a[4].equals("sneak")); else useInAir(); }
                case "tooltip" -> tooltip().forEach(System.out::println);
                case "frame" -> System.out.print(Frame.describe());
                default -> System.out.println("Unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("Bad command: " + e);
        }
        return true;
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }
}
