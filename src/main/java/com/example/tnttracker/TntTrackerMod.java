/*
 * Records the positions of tracked TNT entities on the client and draws saved trails, live TNT
 * boxes and a replay marker in the world. It also shows a draggable status panel on the HUD. Trail
 * data lives in TntTracker's shared static savedTrails and activeRecordings. recordPosition
 * appends samples to activeRecordings, and the world renderer reads both maps each frame, with
 * ReplayEngine's replayTick deciding how much of each replayed trail is shown. onInitializeClient
 * registers key bindings, a chained scroll handler for scrubbing, per-tick tracking, the world and
 * HUD render hooks, and the item, packet, scheduler and shot hooks. Rendering follows one of two
 * paths fixed by SODIUM_DETECTED: a single buffer drawn in one call, or separate batches that are
 * each begun and ended in turn.
 */
package com.example.tnttracker;

import static com.example.tnttracker.TntTracker.activeRecordings;
import static com.example.tnttracker.TntTracker.savedTrails;

import com.example.tnttracker.config.ModConfig;
import com.example.tnttracker.item.ModItems;
import com.example.tnttracker.network.ClientTriggerPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1541;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_7706;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallbackI;
import org.slf4j.LoggerFactory;

/**
 * Implements ClientModInitializer, but every field and helper is static, so the tick, render and
 * scroll lambdas share state without holding an instance.
 */
public class TntTrackerMod implements ClientModInitializer {

    /**
     * One sample of a trail: a position paired with the tick it was read at. Trails are ordered
     * lists of these, and the tick drives the T+ labels, the salvo grouping and the CSV Tick
     * column.
     */
    public record TimedPosition(class_243 pos, long tick) {}

    /**
     * Appends a sample only for a TNT that already has a list in activeRecordings, and silently
     * drops positions for any other entity. The tick comes from the entity's
     * method_37908().method_8510(), so samples read in the same tick share one value, which the
     * label code later uses to collapse them into one label.
     */
    public static void recordPosition(class_1541 tnt, class_243 pos) {
        if (activeRecordings.containsKey(tnt)) {
            activeRecordings.get(tnt).add(new TimedPosition(pos, tnt.method_37908().method_8510()));
        }
    }

    /**
     * Set once in onInitializeClient and read every frame to pick the render path. When true,
     * everything goes into one buffer drawn in a single call. When false, each part is begun and
     * drawn as its own batch.
     */
    public static boolean SODIUM_DETECTED = false;

    /**
     * Top-left corner of the HUD panel in scaled GUI pixels, starting at 5,5. Only dragging and
     * the clamping in the HUD callback change it.
     */
    private static int hudX = 5;
    private static int hudY = 5;

    /**
     * True while the left button, first pressed over the panel's title strip, is still held. While
     * it is set, the panel follows the mouse.
     */
    private static boolean draggingHud = false;
    /**
     * Mouse position when the drag began. The panel moves by the mouse's offset from this point.
     */
    private static int dragStartMouseX, dragStartMouseY;
    /**
     * Panel corner when the drag began, so the new corner is this value plus the mouse offset and
     * the panel does not jump to the cursor.
     */
    private static int dragStartPanelX, dragStartPanelY;

    public static void onPanelClosed() {
    }

    @Override
    public void onInitializeClient() {


        // Checked only once here, so the render path stays fixed for the session.
        SODIUM_DETECTED = FabricLoader.getInstance().isModLoaded("sodium");

        // Bindings are registered before the tick hook below, which calls
        // KeybindManager.handlePresses on every tick.
        KeybindManager.register();

        // Runs at the end of each client tick. It installs the scroll handler once, dispatches key
        // presses, and then advances TNT tracking.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // ─── Registra o scroll callback ─────────────────────────
            if (!scrollCallbackRegistered && client.method_22683() != null) {
                // The flag is set first so this block runs on exactly one tick. The null check
                // above waits until method_22683() exists, because its handle is needed to install
                // the callback.
                scrollCallbackRegistered = true;
                // Raw GLFW window handle, used here to install the callback and by the HUD to poll
                // the mouse button.
                long handle = client.method_22683().method_4490();
                // Referência "mutável" para poder usá‑la dentro da lambda
                AtomicReference<GLFWScrollCallbackI> oldCallbackRef = new AtomicReference<>();
                // glfwSetScrollCallback returns the callback that was installed before, and that
                // value is only known after the new lambda has been passed in. The lambda
                // therefore reads it through this reference each time it runs, instead of
                // capturing it directly.
                oldCallbackRef.set(
                        GLFW.glfwSetScrollCallback(handle, (window, xoffset, yoffset) -> {
                            // Stays false unless a shift-scroll moved the replay. In that case the
                            // event is consumed and is not passed on.
                            boolean handled = false;
                            // Se a reprodução estiver ativa, verificamos as teclas
                            if (ModConfig.replayActive && ReplayEngine.maxReplayTicks > 0) {
                                // Either shift key counts. Without shift the scroll falls through
                                // to the previous handler, so normal scrolling keeps working
                                // during a replay.
                                boolean shiftDown = class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_SHIFT)
                                        || class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
                                if (shiftDown) {
                                    // The cast applies to Math.signum alone, so the step is +2, -2
                                    // or 0 whatever the scroll magnitude. A delta of 1.0 and a
                                    // delta of 0.3 both move two ticks forward.
                                    int step = (int) Math.signum(yoffset) * 2;
                                    int newTick = ReplayEngine.replayTick + step;
                                    // The tick is clamped to 0..maxReplayTicks-1. Example: with
                                    // maxReplayTicks 40 and replayTick 39, scrolling up gives 41,
                                    // which is clamped to 39. With replayTick 1, scrolling down
                                    // gives -1, which is clamped to 0.
                                    if (newTick < 0) newTick = 0;
                                    if (newTick >= ReplayEngine.maxReplayTicks) newTick = ReplayEngine.maxReplayTicks - 1;
                                    ReplayEngine.replayTick = newTick;
                                    // While paused, only the tick changes. While playing,
                                    // replayStartTime is set newTick*50/replaySpeed ms before now,
                                    // 50 ms being one tick at 20 ticks per second. Example:
                                    // newTick 12 at speed 2.0 places the start 300 ms ago.
                                    if (!ModConfig.replayPaused) {
                                        ReplayEngine.replayStartTime = System.currentTimeMillis()
                                                - (long) (newTick * 50.0 / ModConfig.replaySpeed);
                                    }
                                    handled = true;
                                }
                            }
                            // Chama o callback antigo apenas se não foi consumido
                            GLFWScrollCallbackI old = oldCallbackRef.get();
                            // Forwarding keeps the handler that was replaced receiving every
                            // scroll this code does not consume.
                            if (!handled && old != null) {
                                old.invoke(window, xoffset, yoffset);
                            }
                        })
                );
            }
            // Runs on every tick, including before a world is loaded.
            KeybindManager.handlePresses(client);

            // Tracking needs the positions overlay on and a world loaded. With showTntPositions
            // off, TntTracker.tick is not called at all.
            if (ModConfig.showTntPositions && client.field_1687 != null) {
                // Sempre rastreia novas TNTs, independentemente do modo Seguro
                TntTracker.tick(client.field_1687.method_18112());
            }
        });

        // Runs after the rest of the world each frame. All geometry here is given in world
        // coordinates, shifted by the negative camera position.
        WorldRenderEvents.LAST.register(context -> {
            class_310 client = class_310.method_1551();
            // Without a world nothing is drawn, and ReplayEngine.advanceTick is not called from
            // this hook either.
            if (client.field_1687 == null) return;

            // Everything drawn below uses this stack. Each nested push later in the hook has a
            // matching pop, so the stack is balanced on every path.
            class_4587 matrices = context.matrixStack();
            class_4184 camera = context.camera();
            // Pushed here and popped at the end of the hook, after both render paths.
            matrices.method_22903();
            // Moving the origin to the negative camera position lets vertices use plain world
            // coordinates. Example: a point at x=105 with the camera at x=100 ends up at x=5
            // relative to the view.
            matrices.method_22904(-camera.method_19326().field_1352, -camera.method_19326().field_1351, -camera.method_19326().field_1350);

            // With depth testing off, trails and boxes show through blocks. Blending is on so the
            // 0.2 alpha of dimmed trails takes effect. Both settings are reversed at the end of
            // the hook.
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34540);

            // Called once per frame before anything reads replayTick, so every trail below uses
            // the same tick for this frame.
            ReplayEngine.advanceTick();

            // ----- INÍCIO DA RENDERIZAÇÃO COM VÉRTICES -----
            class_289 tessellator = class_289.method_1348();   // instância única
            // One buffer is shared by every part of the frame. The two branches differ only in
            // when it is begun and drawn.
            class_287 buffer = tessellator.method_1349();       // um único buffer
            // Single-batch path: the buffer is begun once, all geometry is appended to it, and one
            // draw at the end flushes it.
            if (SODIUM_DETECTED) {
                // Begun once with mode field_27377 and format field_1576. Nothing in this branch
                // begins it again, so every vertex below goes into this one batch.
                buffer.method_1328(class_293.class_5596.field_27377, class_290.field_1576);
                // TRAÇOS SALVOS
                if (ModConfig.showTrails) {
                    // The trail index is also the index checked against the replay range, and
                    // index+1 is the number shown in labels and in the CSV.
                    for (int trailIdx = 0; trailIdx < savedTrails.size(); trailIdx++) {
                        List<TntTrackerMod.TimedPosition> trail = savedTrails.get(trailIdx);
                        // Empty trails are skipped here, so trail.get(0) further down never runs
                        // on an empty list.
                        if (trail.isEmpty()) continue;
                        // The range is inclusive at both ends. With replayTrailStart 2 and
                        // replayTrailEnd 4, trails 2, 3 and 4 replay and the others are dimmed.
                        boolean isReplay = ModConfig.replayActive
                                && trailIdx >= ModConfig.replayTrailStart
                                && trailIdx <= ModConfig.replayTrailEnd;
                        // A replayed trail shows its first replayTick+1 samples, capped at its
                        // length. At replayTick 0 it shows one point, and at replayTick 9 a
                        // 6-sample trail shows all 6. Other trails are always drawn in full.
                        int drawCount = isReplay ? Math.min(ReplayEngine.replayTick + 1, trail.size()) : trail.size();
                        // Replayed trails are opaque. While a replay is active, every other trail
                        // fades to 0.2 alpha. With no replay active, every trail is opaque.
                        float globalAlpha = isReplay ? 1.0f : ((ModConfig.replayActive) ? 0.2f : 1.0f);
                        // Dots mode draws boxes, tick labels, axis-stepped lines, the explosion
                        // cross and the replay marker. Lines mode draws straight segments, the
                        // cross and the marker.
                        if (ModConfig.renderTrailAsDots) {
                            // Outside a replay, a trail is skipped entirely when its first and
                            // last samples lie within groupingDistance of each other. method_1025
                            // is compared with the distance squared, so groupingDistance 0.5 means
                            // a threshold of 0.25. Replayed trails are always drawn.
                            if (!isReplay && trail.size() > 1 &&
                                    trail.get(0).pos().method_1025(trail.get(trail.size() - 1).pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) continue;

                            // DOTS
                            for (int i = 0; i < drawCount; i++) {
                                // A point gets a box only if no earlier point in the same trail
                                // lies within groupingDistance, so each cluster of nearby samples
                                // is boxed once, at its first sample.
                                class_243 point = trail.get(i).pos();
                                boolean isDuplicate = false;
                                for (int j = 0; j < i; j++) {
                                    if (point.method_1025(trail.get(j).pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) {
                                        isDuplicate = true;
                                        break;
                                    }
                                }
                                if (!isDuplicate) {
                                    // A half-width of 0.49 makes a box 0.98 wide and 0.98 tall
                                    // with the sample at its bottom centre.
                                    float size = 0.49f;
                                    class_238 exactBox = new class_238(
                                            point.field_1352 - size, point.field_1351, point.field_1350 - size,
                                            point.field_1352 + size, point.field_1351 + size * 2, point.field_1350 + size
                                    );
                                    // t runs from 0 at the first drawn point to 1 at the last,
                                    // with red t and green 1-t. A 5-point trail gives t 0, 0.25,
                                    // 0.5, 0.75 and 1, shading from green to red. Math.max stops a
                                    // single point from dividing by zero.
                                    float t = (float) i / Math.max(1, drawCount - 1);
                                    class_761.method_22982(matrices, buffer, exactBox, t, 1f - t, 0f, globalAlpha);
                                }
                            }
                            // TEXTO agrupado por tick (superior ao cubo)
                            Set<Long> labeledTicks = new HashSet<>();
                            // Reference ticks for salvo grouping, so labels count T+ from the
                            // first trail of the salvo instead of from this trail's own start. A
                            // trail missing from the map falls back to its own first tick.
                            Map<Integer, Long> salveStarts = computeSalveStartTicks();
                            long startTick = salveStarts.getOrDefault(trailIdx, trail.get(0).tick());
                            for (int i = 0; i < drawCount; i++) {
                                TntTrackerMod.TimedPosition tp = trail.get(i);
                                class_243 point = tp.pos();
                                long tick = tp.tick();
                                // Only the first sample of each tick can get a label. Later
                                // samples with the same tick are skipped even if they lie
                                // elsewhere.
                                if (!labeledTicks.add(tick)) continue; // já desenhou para este tick

                                // Same groupingDistance test as the boxes, so a label only appears
                                // above a point that also got a box.
                                boolean isDuplicate = false;
                                for (int j = 0; j < i; j++) {
                                    TntTrackerMod.TimedPosition earlier = trail.get(j);
                                    if (point.method_1025(earlier.pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) {
                                        isDuplicate = true;
                                        break;
                                    }
                                }
                                if (isDuplicate) continue;

                                matrices.method_22903();
                                // Placed 1.5 above the sample point, which is above the 0.98-tall
                                // box.
                                matrices.method_22904(point.field_1352, point.field_1351 + 1.5, point.field_1350);

                                // The camera's method_23767 rotation turns the label toward the
                                // viewer. The 0.025 factor shrinks font units to world size, with
                                // X and Y negated.
                                class_4184 cam = client.field_1773.method_19418();
                                matrices.method_22907(cam.method_23767());
                                matrices.method_22905(-0.025f, -0.025f, 0.025f);

                                Matrix4f matrix4f = matrices.method_23760().method_23761();
                                // color is 1-t, so the label matches its box: red 255*t and green
                                // 255*(1-t), with blue 0. The top byte holds 255*globalAlpha, so
                                // 0.2 gives 51.
                                float color = 1.0f - (float) i / Math.max(1, drawCount - 1);
                                int r = (int) (255 * (1f - color));
                                int g = (int) (255 * color);
                                int argb = (int) (255 * globalAlpha) << 24 | r << 16 | g << 8;

                                // Example: a salvo reference of 1000 and a sample at tick 1007
                                // give T+7. The first sample of a salvo's first trail always reads
                                // T+0.
                                long relativeTick = tick - startTick;
                                String label = "T+" + relativeTick;

                                // Subtracting half of method_1727 for the label from x centres the
                                // text horizontally on the point.
                                client.field_1772.method_27521(
                                        label,
                                        -client.field_1772.method_1727(label) / 2f,
                                        0,
                                        argb,
                                        false,
                                        matrix4f,
                                        client.method_22940().method_23000(),
                                        class_327.class_6415.field_33993,
                                        0,
                                        0xF000F0
                                );

                                // Pops the per-label transform so the next label starts again from
                                // the camera-relative base.
                                matrices.method_22909();
                            }
                            // LINES
                            for (int i = 0; i < drawCount - 1; i++) {
                                // Each step between consecutive samples is drawn as axis-aligned
                                // legs rather than one diagonal.
                                class_243 from = trail.get(i).pos();
                                class_243 to = trail.get(i + 1).pos();
                                // Steps shorter than 0.01 (0.0001 squared) draw nothing.
                                if (from.method_1025(to) < 0.0001) continue;

                                double dx = to.field_1352 - from.field_1352;
                                double dy = to.field_1351 - from.field_1351;
                                double dz = to.field_1350 - from.field_1350;

                                String[] order;
                                float[][] colors;
                                // Picks the leg order and one colour per leg. Each axis keeps its
                                // colour wherever it appears in the order: X red, Y green, Z blue,
                                // all at 0.8 of globalAlpha. Any DrawOrder value without a case
                                // throws IllegalStateException here at runtime.
                                switch (ModConfig.drawOrder) {
                                    case XYZ -> {
                                        order = new String[]{"X", "Y", "Z"};
                                        colors = new float[][]{{1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}};
                                    }
                                    case XZY -> {
                                        order = new String[]{"X", "Z", "Y"};
                                        colors = new float[][]{{1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case YXZ -> {
                                        order = new String[]{"Y", "X", "Z"};
                                        colors = new float[][]{{0f, 1f, 0f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}};
                                    }
                                    case YZX -> {
                                        order = new String[]{"Y", "Z", "X"};
                                        colors = new float[][]{{0f, 1f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case ZXY -> {
                                        order = new String[]{"Z", "X", "Y"};
                                        colors = new float[][]{{0f, 0f, 1f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case ZYX -> {
                                        order = new String[]{"Z", "Y", "X"};
                                        colors = new float[][]{{0f, 0f, 1f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}};
                                    }
                                    default -> throw new IllegalStateException("Unexpected draw order: " + ModConfig.drawOrder);
                                }

                                // Walks from 'from' to 'to' one axis at a time, each leg changing
                                // only its own coordinate. Example with XYZ from (0,0,0) to
                                // (1,2,0): a red leg to (1,0,0), then a green leg to (1,2,0), and
                                // the Z leg is skipped.
                                class_243 current = from;
                                for (int j = 0; j < 3; j++) {
                                    class_243 next = current;
                                    double move = 0;
                                    switch (order[j]) {
                                        case "X" -> {
                                            next = new class_243(to.field_1352, current.field_1351, current.field_1350);
                                            move = dx;
                                        }
                                        case "Y" -> {
                                            next = new class_243(current.field_1352, to.field_1351, current.field_1350);
                                            move = dy;
                                        }
                                        case "Z" -> {
                                            next = new class_243(current.field_1352, current.field_1351, to.field_1350);
                                            move = dz;
                                        }
                                    }
                                    // A leg whose axis difference is 0.001 or less emits no
                                    // vertices, but current is still set to next, so later legs
                                    // start from the right coordinate.
                                    if (Math.abs(move) > 0.001) {
                                        // Each drawn leg is a pair of vertices, start then end,
                                        // both in the leg's colour.
                                        buffer.method_22918(matrices.method_23760().method_23761(), (float) current.field_1352, (float) current.field_1351, (float) current.field_1350)
                                                .method_22915(colors[j][0], colors[j][1], colors[j][2], colors[j][3]).method_1344();
                                        buffer.method_22918(matrices.method_23760().method_23761(), (float) next.field_1352, (float) next.field_1351, (float) next.field_1350)
                                                .method_22915(colors[j][0], colors[j][1], colors[j][2], colors[j][3]).method_1344();
                                    }
                                    current = next;
                                }
                            }

                            // X explosão
                            if (drawCount > 0) {
                                // The cross marks the last drawn sample, so during a replay it
                                // moves with the current tick instead of staying at the end of the
                                // trail.
                                class_243 exp = trail.get(drawCount - 1).pos();
                                float x = (float) exp.field_1352;
                                float y = (float) exp.field_1351;
                                float z = (float) exp.field_1350;
                                // explosionXSize is the half-extent: each diagonal runs from -size
                                // to +size on two axes around the point.
                                float size = (float) ModConfig.explosionXSize;
                                // The red pairs form an X in the plane of constant z. The orange
                                // pairs, at 0.8 of globalAlpha, form an X in the plane of constant
                                // y.
                                Matrix4f matrix = matrices.method_23760().method_23761();

                                // Diagonais vermelhas
                                buffer.method_22918(matrix, x - size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x - size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();

                                // Diagonais laranjas
                                buffer.method_22918(matrix, x - size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x - size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                            }



                            // Guard for trails shorter than the replay. Once replayTick passes a
                            // trail's last index, its marker disappears, while drawCount keeps the
                            // whole trail visible.
                            if (isReplay && ReplayEngine.replayTick < trail.size()) {
                                class_243 currentPos = trail.get(ReplayEngine.replayTick).pos();
                                // A white box 0.6 wide and 0.6 tall, resting on the sample at
                                // replayTick.
                                float boxSize = 0.6f;
                                class_238 currentBox = new class_238(
                                        currentPos.field_1352 - boxSize / 2, currentPos.field_1351, currentPos.field_1350 - boxSize / 2,
                                        currentPos.field_1352 + boxSize / 2, currentPos.field_1351 + boxSize, currentPos.field_1350 + boxSize / 2
                                );
                                class_761.method_22982(matrices, buffer, currentBox, 1.0f, 1.0f, 1.0f, 1.0f);

                                matrices.method_22903();
                                // The label sits 0.3 above the top of the box, which is 0.9 above
                                // the sample.
                                matrices.method_22904(currentPos.field_1352, currentPos.field_1351 + boxSize + 0.3, currentPos.field_1350);
                                class_4184 cam = client.field_1773.method_19418();
                                matrices.method_22907(cam.method_23767());
                                matrices.method_22905(-0.025f, -0.025f, 0.025f);
                                Matrix4f matrix4f = matrices.method_23760().method_23761();
                                // The trail number is 1-based, matching the Trail column of the
                                // CSV export.
                                String trailLabel = "#" + (trailIdx + 1);
                                client.field_1772.method_27521(trailLabel, -client.field_1772.method_1727(trailLabel) / 2f, 0, 0xFFFFFFFF, false, matrix4f, client.method_22940().method_23000(), class_327.class_6415.field_33993, 0, 0xF000F0);
                                matrices.method_22909();
                            }
                        } else {
                            // LINES only
                            List<class_243> positions = new ArrayList<>();
                            // Copies the drawCount visible samples. Lines mode merges no points by
                            // groupingDistance and has no stationary-trail skip.
                            for (int i = 0; i < drawCount; i++) {

                                positions.add(trail.get(i).pos());
                            }
                            // Guards the positions.get(size-1) below, which would fail on an empty
                            // list when drawCount is 0.
                            if (!positions.isEmpty()) {
                                for (int i = 0; i < positions.size() - 1; i++) {
                                    class_243 p1 = positions.get(i);
                                    class_243 p2 = positions.get(i + 1);
                                    // Each segment is coloured by its starting index, t = i/(n-1).
                                    // The last point never starts a segment, so with 5 points the
                                    // reddest segment has t = 0.75.
                                    float t = (float) i / Math.max(1, positions.size() - 1);
                                    buffer.method_22918(matrices.method_23760().method_23761(), (float) p1.field_1352, (float) p1.field_1351, (float) p1.field_1350).method_22915(t, 1f - t, 0f, globalAlpha).method_1344();
                                    buffer.method_22918(matrices.method_23760().method_23761(), (float) p2.field_1352, (float) p2.field_1351, (float) p2.field_1350).method_22915(t, 1f - t, 0f, globalAlpha).method_1344();
                                }

                                // The cross sits on the last copied sample, the same point dots
                                // mode marks.
                                class_243 exp = positions.get(positions.size() - 1);
                                float x = (float) exp.field_1352;
                                float y = (float) exp.field_1351;
                                float z = (float) exp.field_1350;
                                float size = (float) ModConfig.explosionXSize;
                                Matrix4f matrix = matrices.method_23760().method_23761();

                                // Diagonais vermelhas
                                buffer.method_22918(matrix, x - size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x - size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();

                                // Diagonais laranjas
                                buffer.method_22918(matrix, x - size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x - size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();

                                // Same replay marker and numbered label as in dots mode.
                                if (isReplay && ReplayEngine.replayTick < trail.size()) {
                                    class_243 currentPos = trail.get(ReplayEngine.replayTick).pos();
                                    float boxSize = 0.6f;
                                    class_238 currentBox = new class_238(
                                            currentPos.field_1352 - boxSize / 2, currentPos.field_1351, currentPos.field_1350 - boxSize / 2,
                                            currentPos.field_1352 + boxSize / 2, currentPos.field_1351 + boxSize, currentPos.field_1350 + boxSize / 2
                                    );
                                    class_761.method_22982(matrices, buffer, currentBox, 1.0f, 1.0f, 1.0f, 1.0f);

                                    matrices.method_22903();
                                    matrices.method_22904(currentPos.field_1352, currentPos.field_1351 + boxSize + 0.3, currentPos.field_1350);
                                    class_4184 cam = client.field_1773.method_19418();
                                    matrices.method_22907(cam.method_23767());
                                    matrices.method_22905(-0.025f, -0.025f, 0.025f);
                                    Matrix4f matrix4f = matrices.method_23760().method_23761();
                                    String trailLabel = "#" + (trailIdx + 1);
                                    client.field_1772.method_27521(trailLabel, -client.field_1772.method_1727(trailLabel) / 2f, 0, 0xFFFFFFFF, false, matrix4f, client.method_22940().method_23000(), class_327.class_6415.field_33993, 0, 0xF000F0);
                                    matrices.method_22909();
                                }
                            }
                        }
                    }
                }

                // Live TNT: a red box around every recorded entity, skipping any for which
                // method_31481 returns true.
                if (ModConfig.showTntPositions) {
                    // Iterates while holding the map's own monitor, so code that synchronizes on
                    // the same map cannot change it during the loop.
                    synchronized (activeRecordings) {
                        for (class_1541 tnt : TntTracker.activeRecordings.keySet()) {
                            if (tnt.method_31481()) continue;
                            double x = tnt.method_23317();
                            double y = tnt.method_23318();
                            double z = tnt.method_23321();
                            float size = 0.98f;
                            // The box is centred on the entity's x and z and rises 0.98 from its
                            // y.
                            class_238 box = new class_238(
                                    x - size / 2, y, z - size / 2,
                                    x + size / 2, y + size, z + size / 2
                            );
                            class_761.method_22982(matrices, buffer, box, 1.0f, 0.0f, 0.0f, 1.0f);
                        }
                    }
                }

                // State is set again right before the single draw, adding depth writes off and a
                // negative polygon offset. The offset is disabled straight after, and everything
                // appended since the begin above is drawn through the layer from
                // class_1921.method_23594.
                RenderSystem.disableDepthTest();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.depthMask(false);
                RenderSystem.polygonOffset(-1.0f, -1.0f);
                RenderSystem.enablePolygonOffset();

                // um único DrawCall
                class_1921.method_23594()
                        .method_23012(buffer, class_8251.field_43360);

                RenderSystem.disablePolygonOffset();
            } else {
                // ----- TRAÇOS SALVOS -----
                if (ModConfig.showTrails) {
                    // Per-batch path: it makes the same per-trail decisions as above, but each
                    // part begins the buffer with mode field_29344 and is drawn by
                    // tessellator.method_1350 before the next part begins.
                    for (int trailIdx = 0; trailIdx < savedTrails.size(); trailIdx++) {
                        List<TntTrackerMod.TimedPosition> trail = savedTrails.get(trailIdx);
                        if (trail.isEmpty()) continue;

                        boolean isReplay = ModConfig.replayActive
                                && trailIdx >= ModConfig.replayTrailStart
                                && trailIdx <= ModConfig.replayTrailEnd;
                        // Same replay window and alpha rules as the single-batch path.
                        int drawCount = isReplay ? Math.min(ReplayEngine.replayTick + 1, trail.size()) : trail.size();
                        float globalAlpha = isReplay ? 1.0f : ((ModConfig.replayActive) ? 0.2f : 1.0f);

                        if (ModConfig.renderTrailAsDots) {
                            // Same stationary-trail skip as the single-batch path.
                            if (!isReplay && trail.size() > 1 &&
                                    trail.get(0).pos().method_1025(trail.get(trail.size() - 1).pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) continue;

                            // DOTS
                            buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                            // This trail's boxes form one batch, closed by method_1350 before any
                            // label is drawn.
                            for (int i = 0; i < drawCount; i++) {
                                class_243 point = trail.get(i).pos();
                                boolean isDuplicate = false;
                                for (int j = 0; j < i; j++) {
                                    if (point.method_1025(trail.get(j).pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) {
                                        isDuplicate = true;
                                        break;
                                    }
                                }
                                if (!isDuplicate) {
                                    float size = 0.49f;
                                    class_238 exactBox = new class_238(
                                            point.field_1352 - size, point.field_1351, point.field_1350 - size,
                                            point.field_1352 + size, point.field_1351 + size * 2, point.field_1350 + size
                                    );
                                    // Same green-to-red gradient as the single-batch boxes.
                                    float t = (float) i / Math.max(1, drawCount - 1);
                                    class_761.method_22982(matrices, buffer, exactBox, t, 1f - t, 0f, globalAlpha);
                                }
                            }
                            tessellator.method_1350();

                            // TEXT rendering: draw at actual tick positions with distance check
                            Set<Long> labeledTicks = new HashSet<>();
                            // Recomputed for each trail drawn in dots mode. The result depends
                            // only on savedTrails and salveGroupingTicks.
                            Map<Integer, Long> salveStarts = computeSalveStartTicks();
                            long startTick = salveStarts.getOrDefault(trailIdx, trail.get(0).tick());

                            for (int i = 0; i < drawCount; i++) {
                                TntTrackerMod.TimedPosition tp = trail.get(i);
                                class_243 point = tp.pos();
                                long tick = tp.tick();

                                // Same per-tick and groupingDistance filtering as the single-batch
                                // labels.
                                if (!labeledTicks.add(tick)) continue;

                                boolean isDuplicate = false;
                                for (int j = 0; j < i; j++) {
                                    TntTrackerMod.TimedPosition earlier = trail.get(j);
                                    if (point.method_1025(earlier.pos()) < (ModConfig.groupingDistance * ModConfig.groupingDistance)) {
                                        isDuplicate = true;
                                        break;
                                    }
                                }
                                if (isDuplicate) continue;

                                matrices.method_22903();
                                matrices.method_22904(point.field_1352, point.field_1351 + 1.5, point.field_1350);
                                class_4184 cam = client.field_1773.method_19418();
                                matrices.method_22907(cam.method_23767());
                                matrices.method_22905(-0.025f, -0.025f, 0.025f);
                                Matrix4f matrix4f = matrices.method_23760().method_23761();
                                float color = 1.0f - (float) i / Math.max(1, drawCount - 1);
                                int r = (int) (255 * (1f - color));
                                int g = (int) (255 * color);
                                // Gives the same ARGB as the other path, since shifts bind tighter
                                // than |.
                                int argb = ((int) (255 * globalAlpha) << 24) | (r << 16) | (g << 8);

                                long relativeTick = tick - startTick;
                                String label = "T+" + relativeTick;
                                client.field_1772.method_27521(label, -client.field_1772.method_1727(label) / 2f, 0, argb, false, matrix4f, client.method_22940().method_23000(), class_327.class_6415.field_33993, 0, 0xF000F0);
                                matrices.method_22909();
                            }

                            // LINES
                            buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                            // Same axis-leg walk as the single-batch path, gathered into one batch
                            // for this trail.
                            for (int i = 0; i < drawCount - 1; i++) {
                                class_243 from = trail.get(i).pos();
                                class_243 to = trail.get(i + 1).pos();
                                if (from.method_1025(to) < 0.0001) continue;

                                double dx = to.field_1352 - from.field_1352;
                                double dy = to.field_1351 - from.field_1351;
                                double dz = to.field_1350 - from.field_1350;

                                String[] order;
                                float[][] colors;
                                // Same order and colour table as the single-batch path. Any
                                // DrawOrder without a case throws here as well.
                                switch (ModConfig.drawOrder) {
                                    case XYZ -> {
                                        order = new String[]{"X", "Y", "Z"};
                                        colors = new float[][]{{1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}};
                                    }
                                    case XZY -> {
                                        order = new String[]{"X", "Z", "Y"};
                                        colors = new float[][]{{1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case YXZ -> {
                                        order = new String[]{"Y", "X", "Z"};
                                        colors = new float[][]{{0f, 1f, 0f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}};
                                    }
                                    case YZX -> {
                                        order = new String[]{"Y", "Z", "X"};
                                        colors = new float[][]{{0f, 1f, 0f, 0.8f * globalAlpha}, {0f, 0f, 1f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case ZXY -> {
                                        order = new String[]{"Z", "X", "Y"};
                                        colors = new float[][]{{0f, 0f, 1f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}};
                                    }
                                    case ZYX -> {
                                        order = new String[]{"Z", "Y", "X"};
                                        colors = new float[][]{{0f, 0f, 1f, 0.8f * globalAlpha}, {0f, 1f, 0f, 0.8f * globalAlpha}, {1f, 0f, 0f, 0.8f * globalAlpha}};
                                    }
                                    default -> throw new IllegalStateException("Unexpected draw order: " + ModConfig.drawOrder);
                                }

                                class_243 current = from;
                                for (int j = 0; j < 3; j++) {
                                    class_243 next = current;
                                    double move = 0;
                                    switch (order[j]) {
                                        case "X" -> {
                                            next = new class_243(to.field_1352, current.field_1351, current.field_1350);
                                            move = dx;
                                        }
                                        case "Y" -> {
                                            next = new class_243(current.field_1352, to.field_1351, current.field_1350);
                                            move = dy;
                                        }
                                        case "Z" -> {
                                            next = new class_243(current.field_1352, current.field_1351, to.field_1350);
                                            move = dz;
                                        }
                                    }
                                    if (Math.abs(move) > 0.001) {
                                        buffer.method_22918(matrices.method_23760().method_23761(), (float) current.field_1352, (float) current.field_1351, (float) current.field_1350).method_22915(colors[j][0], colors[j][1], colors[j][2], colors[j][3]).method_1344();
                                        buffer.method_22918(matrices.method_23760().method_23761(), (float) next.field_1352, (float) next.field_1351, (float) next.field_1350).method_22915(colors[j][0], colors[j][1], colors[j][2], colors[j][3]).method_1344();
                                    }
                                    current = next;
                                }
                            }
                            // Draws all the legs of this trail together.
                            tessellator.method_1350();

                            // EXPLOSION X
                            if (drawCount > 0) {
                                // The cross gets its own batch, begun only when at least one
                                // sample is shown.
                                buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                                class_243 exp = trail.get(drawCount - 1).pos();
                                float x = (float) exp.field_1352;
                                float y = (float) exp.field_1351;
                                float z = (float) exp.field_1350;
                                float size = (float) ModConfig.explosionXSize;
                                Matrix4f matrix = matrices.method_23760().method_23761();

                                // Diagonais vermelhas
                                buffer.method_22918(matrix, x - size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x - size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();

                                // Diagonais laranjas
                                buffer.method_22918(matrix, x - size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x - size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                tessellator.method_1350();
                            }

                            // REPLAY ATUAL
                            if (isReplay && ReplayEngine.replayTick < trail.size()) {
                                // The marker box is drawn as its own batch before its label, and
                                // the label then uses its own push and pop.
                                buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                                class_243 currentPos = trail.get(ReplayEngine.replayTick).pos();
                                float boxSize = 0.6f;
                                class_238 currentBox = new class_238(currentPos.field_1352 - boxSize / 2, currentPos.field_1351, currentPos.field_1350 - boxSize / 2, currentPos.field_1352 + boxSize / 2, currentPos.field_1351 + boxSize, currentPos.field_1350 + boxSize / 2);
                                class_761.method_22982(matrices, buffer, currentBox, 1.0f, 1.0f, 1.0f, 1.0f);
                                tessellator.method_1350();

                                matrices.method_22903();
                                matrices.method_22904(currentPos.field_1352, currentPos.field_1351 + boxSize + 0.3, currentPos.field_1350);
                                class_4184 cam = client.field_1773.method_19418();
                                matrices.method_22907(cam.method_23767());
                                matrices.method_22905(-0.025f, -0.025f, 0.025f);
                                Matrix4f matrix4f = matrices.method_23760().method_23761();
                                String trailLabel = "#" + (trailIdx + 1);
                                client.field_1772.method_27521(trailLabel, -client.field_1772.method_1727(trailLabel) / 2f, 0, 0xFFFFFFFF, false, matrix4f, client.method_22940().method_23000(), class_327.class_6415.field_33993, 0, 0xF000F0);
                                matrices.method_22909();
                            }
                        } else {
                            // LINES
                            List<class_243> positions = new ArrayList<>();
                            // Same copy of the visible samples as in the single-batch lines mode.
                            for (int i = 0; i < drawCount; i++) {
                                positions.add(trail.get(i).pos());
                            }

                            if (!positions.isEmpty()) {
                                // Segments, cross and marker box form three separate batches, each
                                // begun and drawn in turn.
                                buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                                for (int i = 0; i < positions.size() - 1; i++) {
                                    class_243 p1 = positions.get(i);
                                    class_243 p2 = positions.get(i + 1);
                                    // Same start-index colouring as the single-batch segments.
                                    float t = (float) i / Math.max(1, positions.size() - 1);
                                    buffer.method_22918(matrices.method_23760().method_23761(), (float) p1.field_1352, (float) p1.field_1351, (float) p1.field_1350).method_22915(t, 1f - t, 0f, globalAlpha).method_1344();
                                    buffer.method_22918(matrices.method_23760().method_23761(), (float) p2.field_1352, (float) p2.field_1351, (float) p2.field_1350).method_22915(t, 1f - t, 0f, globalAlpha).method_1344();
                                }
                                tessellator.method_1350();

                                // EXPLOSION X
                                buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                                class_243 exp = positions.get(positions.size() - 1);
                                float x = (float) exp.field_1352;
                                float y = (float) exp.field_1351;
                                float z = (float) exp.field_1350;
                                float size = (float) ModConfig.explosionXSize;
                                Matrix4f matrix = matrices.method_23760().method_23761();

                                // Diagonais vermelhas
                                buffer.method_22918(matrix, x - size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x - size, y + size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();
                                buffer.method_22918(matrix, x + size, y - size, z).method_22915(1f, 0f, 0f, globalAlpha).method_1344();

                                // Laranjas
                                buffer.method_22918(matrix, x - size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x - size, y, z + size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                buffer.method_22918(matrix, x + size, y, z - size).method_22915(1f, 0.3f, 0f, globalAlpha * 0.8f).method_1344();
                                tessellator.method_1350();

                                // REPLAY ATUAL
                                if (isReplay && ReplayEngine.replayTick < trail.size()) {
                                    // Same guard as dots mode: no marker once replayTick passes
                                    // this trail's last index.
                                    buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                                    class_243 currentPos = trail.get(ReplayEngine.replayTick).pos();
                                    float boxSize = 0.6f;
                                    class_238 currentBox = new class_238(currentPos.field_1352 - boxSize / 2, currentPos.field_1351, currentPos.field_1350 - boxSize / 2, currentPos.field_1352 + boxSize / 2, currentPos.field_1351 + boxSize, currentPos.field_1350 + boxSize / 2);
                                    class_761.method_22982(matrices, buffer, currentBox, 1.0f, 1.0f, 1.0f, 1.0f);
                                    tessellator.method_1350();

                                    matrices.method_22903();
                                    matrices.method_22904(currentPos.field_1352, currentPos.field_1351 + boxSize + 0.3, currentPos.field_1350);
                                    class_4184 cam = client.field_1773.method_19418();
                                    matrices.method_22907(cam.method_23767());
                                    matrices.method_22905(-0.025f, -0.025f, 0.025f);
                                    Matrix4f matrix4f = matrices.method_23760().method_23761();
                                    String trailLabel = "#" + (trailIdx + 1);
                                    client.field_1772.method_27521(trailLabel, -client.field_1772.method_1727(trailLabel) / 2f, 0, 0xFFFFFFFF, false, matrix4f, client.method_22940().method_23000(), class_327.class_6415.field_33993, 0, 0xF000F0);
                                    matrices.method_22909();
                                }
                            }
                        }
                    }
                }

                if (ModConfig.showTntPositions) {
                    // One batch holds every live TNT box. It is begun before taking the lock and
                    // drawn after the lock is released.
                    buffer.method_1328(class_293.class_5596.field_29344, class_290.field_1576);
                    synchronized (activeRecordings) {
                        for (class_1541 tnt : TntTracker.activeRecordings.keySet()) {
                            if (tnt.method_31481()) continue;
                            double x = tnt.method_23317();
                            double y = tnt.method_23318();
                            double z = tnt.method_23321();
                            float size = 0.98f;
                            class_238 box = new class_238(x - size / 2, y, z - size / 2, x + size / 2, y + size, z + size / 2);
                            class_761.method_22982(matrices, buffer, box, 1.0f, 0.0f, 0.0f, 1.0f);
                        }
                    }
                    tessellator.method_1350();
                }
            }

            // Pops the camera translation, then turns blending off and depth testing back on.
            matrices.method_22909();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
        });

        // HUD — replay, disparo e status
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // Runs every HUD frame. The whole overlay, panel included, is hidden while trails are
            // off or none are saved.
            class_310 client = class_310.method_1551();
            if (!ModConfig.showTrails || savedTrails.isEmpty()) return;

            // Mostra informações de replay se estiver ativo
            if (ModConfig.replayActive) {
                // Shows the current tick against the last valid index, maxReplayTicks-1, the same
                // bound the scroll clamp uses.
                String progress = class_2561.method_43469("tnttracker.replay.scrub", ReplayEngine.replayTick, ReplayEngine.maxReplayTicks - 1).getString();
                int x = client.method_22683().method_4486() - client.field_1772.method_1727(progress) - 10;
                int y = client.method_22683().method_4502() - 30;
                drawContext.method_25303(client.field_1772, progress, x, y, 0xFFFF55);

                String speed = class_2561.method_43469("tnttracker.replay.speed", ModConfig.replaySpeed).getString();
                drawContext.method_25303(client.field_1772, speed, x, y + 12, 0xAAAAAA);
            }

            // The shot status sits 44 px above the bottom, one line above the replay readout, and
            // is right-aligned the same way.
            if (ShotManager.isShotActive()) {
                String shotInfo = class_2561.method_43469("tnttracker.message.shot_hud", ShotManager.getCurrentTotal()).getString();
                int x = client.method_22683().method_4486() - client.field_1772.method_1727(shotInfo) - 10;
                int y = client.method_22683().method_4502() - 44; // above replay HUD
                drawContext.method_25303(client.field_1772, shotInfo, x, y, 0x55FFFF);
            }

            // ===== PAINEL ARRASTÁVEL =====
            int windowWidth = client.method_22683().method_4480();
            int windowHeight = client.method_22683().method_4507();
            int scaledWidth = client.method_22683().method_4486();
            int scaledHeight = client.method_22683().method_4502();

            // Mouse em coordenadas da janela e da GUI (escalada)
            double rawMouseX = client.field_1729.method_1603();
            double rawMouseY = client.field_1729.method_1604();
            // Converts window-pixel mouse coordinates into scaled GUI pixels by the ratio of
            // scaled size to window size. Example: a window 1920 wide scaled to 960 turns a raw x
            // of 400 into 200.
            int guiMouseX = (int) (rawMouseX * scaledWidth / windowWidth);
            int guiMouseY = (int) (rawMouseY * scaledHeight / windowHeight);

            // The button state is polled straight from GLFW every frame rather than taken from
            // input events.
            boolean leftDown = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

            // Configurações de layout
            int padding = 4;
            // Rows are 12 px apart, and only the top 12 px of the panel start a drag.
            int lineHeight = 12;
            int titleHeight = 12;
            int bgColor = 0xCC222222;
            int borderColor = 0xFFFFFFFF;
            int labelColor = 0xFFAAAAAA;

            // Rows are rebuilt every frame, so the panel follows config changes at once.
            String[][] lines = buildHudRows();

            // Calcula tamanho máximo do painel
            int maxLineWidth = 0;
            // Width comes from the widest label+value pair, because each value is drawn right
            // after its label.
            for (String[] line : lines) {
                int w = client.field_1772.method_1727(line[0] + line[1]);
                if (w > maxLineWidth) maxLineWidth = w;
            }
            int panelWidth = maxLineWidth + padding * 2;
            // Six rows give a height of 6*12 + 2*4 = 80.
            int panelHeight = lines.length * lineHeight + padding * 2;

            // Detecta início do arraste
            if (!draggingHud && leftDown &&
                    guiMouseX >= hudX && guiMouseX <= hudX + panelWidth &&
                    guiMouseY >= hudY && guiMouseY <= hudY + titleHeight) {
                // A drag begins only with the button down and the cursor over the title strip. The
                // start mouse and panel positions are kept so that the offset, not the absolute
                // cursor, moves the panel.
                draggingHud = true;
                dragStartMouseX = guiMouseX;
                dragStartMouseY = guiMouseY;
                dragStartPanelX = hudX;
                dragStartPanelY = hudY;
            }

            if (draggingHud) {
                if (leftDown) {
                    // Example: a drag started at mouse (50,10) with the panel at (5,5). With the
                    // mouse now at (80,40), the panel moves to (35,35).
                    hudX = dragStartPanelX + (guiMouseX - dragStartMouseX);
                    hudY = dragStartPanelY + (guiMouseY - dragStartMouseY);
                } else {
                    // On release the panel is clamped fully on screen. During the drag it may
                    // leave the screen.
                    draggingHud = false;
                    // mantém dentro da tela
                    hudX = Math.max(0, Math.min(hudX, (scaledWidth - panelWidth)));
                    hudY = Math.max(0, Math.min(hudY, (scaledHeight - panelHeight)));
                }
            }

            // Se o painel sair muito da tela (ex.: resolução mudou), força de volta à posição válida
            if (hudX + panelWidth < 20 || hudX > scaledWidth - 20 || hudY + titleHeight < 5 || hudY > scaledHeight - 5) {
                // Recovery clamp for a panel that is nearly off screen. This covers a right edge
                // left of x=20, a left edge within 20 px of the right side, a title strip ending
                // above y=5, or a top within 5 px of the bottom, as after the window shrinks.
                hudX = Math.max(0, Math.min(hudX, scaledWidth - panelWidth));
                hudY = Math.max(0, Math.min(hudY, scaledHeight - panelHeight));
            }

            // Agora usamos hudX/hudY diretamente (já ajustados se necessário)
            int panelX = hudX;
            int panelY = hudY;

            // Desenha o painel
            drawContext.method_25294(panelX + 2, panelY + 2, panelX + panelWidth + 2, panelY + panelHeight + 2, 0x88000000);
            // A translucent copy offset by 2 px is filled first as a shadow, then the background
            // is filled over it.
            drawContext.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, bgColor);
            // method_25292 takes an x span at a fixed y, used for the top and bottom edges.
            // method_25301 takes a y span at a fixed x, used for the sides. Each span ends at
            // width-1 or height-1 so the border stays inside the filled area.
            drawContext.method_25292(panelX, panelX + panelWidth - 1, panelY, borderColor);
            drawContext.method_25292(panelX, panelX + panelWidth - 1, panelY + panelHeight - 1, borderColor);
            drawContext.method_25301(panelX, panelY, panelY + panelHeight - 1, borderColor);
            drawContext.method_25301(panelX + panelWidth - 1, panelY, panelY + panelHeight - 1, borderColor);




            // Desenha os textos
            for (int i = 0; i < lines.length; i++) {
                String label = lines[i][0];
                String value = lines[i][1];
                // Integer.decode accepts the '#' prefix and reads the rest as hex, so '#55FF55'
                // becomes 0x55FF55.
                int valueColorHex = Integer.decode(lines[i][2]);

                int labelX = panelX + padding;
                // The value starts where the label's text width ends. Labels use a fixed grey and
                // values use their row's colour.
                int valueX = labelX + client.field_1772.method_1727(label);
                // Row i sits padding + i*12 px below the panel top.
                int lineY = panelY + padding + i * lineHeight;
                drawContext.method_25303(client.field_1772, label, labelX, lineY, labelColor);
                drawContext.method_25303(client.field_1772, value, valueX, lineY, valueColorHex);
            }
        });

        // Registered from the client initializer, and runs at the end of every server world tick.
        ServerTickEvents.END_WORLD_TICK.register(TntRespawnManager::tick);

        ModItems.register();
        // Appends REMOTE_TRIGGER to the item group field_40198 through Fabric's item-group event.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198)
                .register(content -> content.method_45421(ModItems.REMOTE_TRIGGER));
        ClientTriggerPacket.register();
        ServerTaskScheduler.register();

        ShotManager.register();

    }

    /**
     * Builds the HUD rows as {label, value, colour} triples. Labels and the on/off/dots/lines
     * words come from translation keys, and the colour is a '#RRGGBB' string that the HUD parses
     * with Integer.decode. Green and red mark on and off, yellow and cyan mark dots and lines, and
     * the grouping distance is white.
     */
    private static String[][] buildHudRows() {
        String stateOn = class_2561.method_43471("tnttracker.state.on").getString();
        String stateOff = class_2561.method_43471("tnttracker.state.off").getString();
        String dots = class_2561.method_43471("tnttracker.state.dots").getString();
        String linesStr = class_2561.method_43471("tnttracker.state.lines").getString();

        // A switch expression with no default compiles only if it covers every DrawOrder constant.
        // A new constant therefore fails to compile here until it gets a case, while the render
        // switches would only throw IllegalStateException at runtime.
        String orderName = switch (ModConfig.drawOrder) {
            case XYZ -> "XYZ";
            case XZY -> "XZY";
            case YXZ -> "YXZ";
            case YZX -> "YZX";
            case ZXY -> "ZXY";
            case ZYX -> "ZYX";
        };

        String rec = "";

        // YZX is the only order tagged ' (rec)' and shown in green. Every other order is grey with
        // no suffix.
        if (ModConfig.drawOrder == ModConfig.DrawOrder.YZX) {
            rec = " (rec)";
        }

        // Rows appear on the panel top to bottom in this order.
        return new String[][]{
                // {label, value, colorHex}
                {class_2561.method_43471("tnttracker.hud.label.tracking").getString(),ModConfig.showTntPositions ? stateOn : stateOff,ModConfig.showTntPositions ? "#55FF55" : "#FF5555"},
                {class_2561.method_43471("tnttracker.hud.label.mode").getString(),ModConfig.renderTrailAsDots ? dots : linesStr,ModConfig.renderTrailAsDots ? "#FFFF55" : "#55FFFF"},
                {class_2561.method_43471("tnttracker.hud.label.safe").getString(),ModConfig.safeMode ? stateOn : stateOff,ModConfig.safeMode ? "#55FF55" : "#FF5555"},
                {class_2561.method_43471("tnttracker.hud.label.respawn").getString(),ModConfig.respawnTnt ? stateOn : stateOff,ModConfig.respawnTnt ? "#55FF55" : "#FF5555"},
                {class_2561.method_43471("tnttracker.hud.label.group").getString(),String.format("%.2f", ModConfig.groupingDistance),"#FFFFFF"},
                {class_2561.method_43471("tnttracker.hud.label.order").getString(),orderName + rec,ModConfig.drawOrder == ModConfig.DrawOrder.YZX ? "#55FF55" : "#AAAAAA"}
        };
    }




    /**
     * Makes sure the scroll callback is installed once, on the first tick that has a window.
     */
    private static boolean scrollCallbackRegistered = false;



    /**
     * Writes every saved trail to tnt_trails.csv in the game directory, one row per sample. CREATE
     * with TRUNCATE_EXISTING overwrites any earlier export instead of appending to it.
     */
    public static void exportTrailsToFile() {
        Path file = FabricLoader.getInstance().getGameDir().resolve("tnt_trails.csv");
        try (BufferedWriter writer = Files.newBufferedWriter(
                    file,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING
            )) {

        // Cabeçalho CSV
        writer.write("Trail,Step,Tick,X,Y,Z,Speed");
        writer.newLine();


            // Trail and Step are written 1-based. Tick is the raw sample tick, not relative to a
            // salvo.
            for (int trailIdx = 0; trailIdx < savedTrails.size(); trailIdx++) {
            List<TntTrackerMod.TimedPosition> trail = savedTrails.get(trailIdx);
                for (int i = 0; i < trail.size(); i++) {
                    TntTrackerMod.TimedPosition tp = trail.get(i);
                    class_243 pos = tp.pos();
                    long tick = tp.tick();
                    // Speed is 0 for the first sample. Later rows use method_1022 to the previous
                    // sample times 20, so samples 0.5 apart give 10.000, which assumes one sample
                    // per tick at 20 ticks per second.
                    double speed = 0.0;
                    if (i > 0) {
                        class_243 prev = trail.get(i - 1).pos();
                        speed = pos.method_1022(prev) * 20.0; // blocos por segundo (assumindo 20 TPS)
                    }
                    // Locale.US forces '.' as the decimal separator, so a locale that uses commas
                    // cannot break the CSV columns. Coordinates get six decimals and speed gets
                    // three.
                    writer.write(String.format(
                            Locale.US,
                            "%d,%d,%d,%.6f,%.6f,%.6f,%.3f",
                            trailIdx + 1,
                            i + 1,
                            tick,
                            pos.field_1352,
                            pos.field_1351,
                            pos.field_1350,
                            speed
                    ));
                    writer.newLine();
                }
            }
        } catch (Exception e) {
            // Any failure while opening or writing is logged and not rethrown. Rows written before
            // the error stay in the file.
            LoggerFactory.getLogger("tnttracker")
                    .error("Failed to export trails", e);
        }
    }

    /**
     * Groups trails into salvos by start tick and maps each trail index to its salvo's first start
     * tick for the T+ labels. Trails are sorted by first tick, and a trail opens a new salvo when
     * it began more than salveGroupingTicks after the salvo's first trail, not after the previous
     * trail. Example with salveGroupingTicks 5: starts 100, 103 and 108 map to 100, 100 and 108.
     * Empty trails get no entry.
     */
    private static Map<Integer, Long> computeSalveStartTicks() {
        if (savedTrails.isEmpty()) return Map.of();

        // The local record keeps each trail's original index through the sort.
        record TrailInfo(int index, long startTick) {}

        List<TrailInfo> infos = new ArrayList<>();
        for (int i = 0; i < savedTrails.size(); i++) {
            List<TimedPosition> trail = savedTrails.get(i);
            if (!trail.isEmpty()) {
                infos.add(new TrailInfo(i, trail.get(0).tick()));
            }
        }
        infos.sort(Comparator.comparingLong(TrailInfo::startTick));

        Map<Integer, Long> result = new HashMap<>();
        // -1 marks that no salvo exists yet, so the first sorted trail always opens one.
        long groupRefTick = -1;
        for (TrailInfo info : infos) {
            long startTick = info.startTick();
            if (groupRefTick == -1 || (startTick - groupRefTick) > ModConfig.salveGroupingTicks) {
                groupRefTick = startTick;
            }
            result.put(info.index(), groupRefTick);
        }
        return result;
    }
}
