/*
 * Shows a draggable window of replay controls and writes each choice straight into ModConfig or
 * ReplayEngine static fields. method_25426 lays out one column of widgets from the window's
 * top-left x, y; getTooltipForPosition repeats that geometry to tell which row the mouse is over,
 * so a layout change has to be made in both. Dragging, wheel scrubbing and Stop clear the widgets
 * and rerun method_25426, which is how labels and sliders pick up new state. The last dragged
 * position is static, so a new panel opens where the previous one was left.
 */
package com.example.tnttracker.gui;

import com.example.tnttracker.ReplayEngine;
import com.example.tnttracker.TntTrackerMod;
import com.example.tnttracker.config.ModConfig;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class ReplayPanel extends class_437 {
    /**
     * The height fits the layout: the range row sits at y+20 and seven 16-pixel rows follow every
     * 18 pixels from y+42, so the last row (Settings) ends at y+166, inside y+182.
     */
    private static final int WINDOW_WIDTH = 180;
    private static final int WINDOW_HEIGHT = 182;

    // Track the last position the user dragged the window to (Session only)
    private static int lastX = -1;
    /**
     * -1 means nothing has been dragged yet; method_25426 centres the window unless both values
     * are zero or more, and the drag clamp never stores a negative.
     */
    private static int lastY = -1;

    /**
     * Top-left corner of the window; every widget position and tooltip hit box is an offset from
     * it, fixed when method_25426 runs.
     */
    private int x, y;
    /**
     * Set only by a left click on the title strip and cleared on the next mouse release; the
     * offsets keep the grab point under the cursor so the window does not jump.
     */
    private boolean dragging = false;
    private int dragOffsetX;
    private int dragOffsetY;

    // Minimalist Color Palette
    private static final int BTN_BG = 0xFF333333;       // Dark Grey
    private static final int BTN_HOVER = 0xFF555555;    // Lighter Grey
    private static final int BTN_TEXT = 0xFFFFFFFF;     // White
    private static final int BTN_BORDER = 0xFF888888;   // Subtle Border

    private static final int SLIDER_BG = 0xFF333333;
    private static final int SLIDER_FILL = 0xFF00AAFF;  // Blue accent
    private static final int SLIDER_TEXT = 0xFFFFFFFF;
    private static final int SLIDER_BORDER = 0xFF888888;

    public ReplayPanel() {
        super(class_2561.method_43471("tnttracker.replay.title"));
    }

    // Helper to find Tooltip
    private String getTooltipForPosition(int mouseX, int mouseY) {
        // Same numbers as method_25426: centring 160 in 180 gives btnX = x+10. Hit boxes use <= on
        // both edges, so each reaches one pixel past its widget, and rows are tried top to bottom
        // with the first match winning.
        int btnWidth = 160;
        int btnX = x + (WINDOW_WIDTH - btnWidth) / 2;
        int startY = y + 20;
        int btnHeight = 16;
        int lineHeight = 18;

        // Check Range Text Fields (Special Layout)
        int labelWidth = 40;
        int fieldWidth = 45;

        // With spacing 0 the start zone covers btnX-5 to btnX+80 and the end zone btnX+80 to
        // btnX+165; the shared pixel at btnX+80 gets the start tooltip because that test comes
        // first.
        int endLabelX = btnX + labelWidth - 5 + fieldWidth;
        if (mouseX >= btnX - 5 && mouseX <= btnX - 5 + labelWidth + fieldWidth && mouseY >= startY && mouseY <= startY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.range_tooltip_start").getString();
        }
        if (mouseX >= endLabelX && mouseX <= endLabelX + labelWidth + fieldWidth && mouseY >= startY && mouseY <= startY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.range_tooltip_end").getString();
        }

        // Iterate other items to check bounds
        int currentY = startY + lineHeight + 4;

        // Play/Pause
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_play").getString();
        }
        currentY += lineHeight;

        // Stop
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_stop").getString();
        }
        currentY += lineHeight;

        // Speed
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_speed").getString();
        }
        currentY += lineHeight;

        // Scrub (only if active; its slot is kept either way)
        if (ModConfig.replayActive && ReplayEngine.maxReplayTicks > 0) {
            // Tested only while the slider exists, under the same condition as in method_25426, so
            // the empty slot gets no tooltip.
            if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
                return class_2561.method_43471("tnttracker.replay.tooltip_scrub").getString();
            }
        }
        // Advanced even when the scrub row is hidden, so the Loop, Export and Settings boxes line
        // up with their buttons, which method_25426 places the same way.
        currentY += lineHeight;

        // Loop
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_loop").getString();
        }
        currentY += lineHeight;

        // Export
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_export").getString();
        }
        currentY += lineHeight;

        // Settings
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= currentY && mouseY <= currentY + btnHeight) {
            return class_2561.method_43471("tnttracker.replay.tooltip_back").getString();
        }

        // Reached when the mouse is over no row, including the whole title strip above y+20.
        return null;
    }

    /**
     * Tells TntTrackerMod the panel is closing before the base screen closes.
     */
    @Override
    public void method_25419() { // close()
        TntTrackerMod.onPanelClosed();
        super.method_25419();
    }

    /**
     * Runs on open and again after every drag, scroll or Stop; each run rebuilds every widget from
     * current config and engine state, so only what is stored there survives.
     */
    @Override
    protected void method_25426() { // init()
        // Use session memory for position
        if (lastX >= 0 && lastY >= 0) {
            x = lastX;
            y = lastY;
        } else {
            // First open centres the window in field_22789 by field_22790; e.g. 480 by 270 gives x
            // = 150, y = 44.
            x = (this.field_22789 - WINDOW_WIDTH) / 2;
            y = (this.field_22790 - WINDOW_HEIGHT) / 2;
        }

        int btnWidth = 160;
        int btnX = x + (WINDOW_WIDTH - btnWidth) / 2;
        int startY = y + 20;
        int lineHeight = 18;
        int btnHeight = 16;

        // === Range Text Fields ===
        int labelWidth = 40;
        int fieldWidth = 45;
        // 0 puts the end label straight after the start field, at btnX+80; getTooltipForPosition
        // assumes the same.
        int spacing = 0;

        // Start Label
        FlatButtonWidget startLabel = new FlatButtonWidget(
            btnX - 5, startY, labelWidth, btnHeight,
            class_2561.method_43471("tnttracker.replay.start_label"),
            null, 0, 0, 0xFFAAAAAA, 0
        ) { @Override public void method_25348(double mx, double my) {} };
        // The label has a null action and an empty method_25348 override, so clicking it does
        // nothing.
        method_37063(startLabel);

        // The start field spans btnX+35 to btnX+80, right of its 40-pixel label that begins 5
        // pixels left of btnX.
        class_342 startField = new class_342(this.field_22793, btnX + labelWidth - 5, startY, fieldWidth, btnHeight, class_2561.method_43473());
        startField.method_1852(String.valueOf(ModConfig.replayTrailStart));
        // Empty or non-numeric text leaves the previous value; since each rebuild refills the
        // field from ModConfig, such text is replaced by the last valid number on the next
        // rebuild.
        startField.method_1863(text -> {
            try { ModConfig.replayTrailStart = Integer.parseInt(text); } catch (NumberFormatException ignored) {}
        });
        method_37063(startField);

        // End Label
        int endLabelX = btnX + labelWidth - 5 + fieldWidth + spacing;
        FlatButtonWidget endLabel = new FlatButtonWidget(
            endLabelX, startY, labelWidth, btnHeight,
            class_2561.method_43471("tnttracker.replay.end_label"),
            null, 0, 0, 0xFFAAAAAA, 0
        ) { @Override public void method_25348(double mx, double my) {} };
        method_37063(endLabel);

        // Spans endLabelX+35 to endLabelX+80, i.e. btnX+115 to btnX+160, so the range row ends
        // flush with the buttons below.
        class_342 endField = new class_342(this.field_22793, endLabelX + labelWidth - 5, startY, fieldWidth, btnHeight, class_2561.method_43473());
        endField.method_1852(String.valueOf(ModConfig.replayTrailEnd));
        endField.method_1863(text -> {
            try { ModConfig.replayTrailEnd = Integer.parseInt(text); } catch (NumberFormatException ignored) {}
        });
        method_37063(endField);

        // 4 extra pixels set the button column apart from the range row; the first button lands at
        // y+42.
        int currentY = startY + lineHeight + 4;

        // === Monochrome Buttons ===

        // Start/Play/Pause
        class_2561 playPauseText;
        // No replay shows Start, a paused replay shows Play, a running one shows Pause.
        if (!ModConfig.replayActive) {
            playPauseText = class_2561.method_43471("tnttracker.replay.start");
        } else if (ModConfig.replayPaused) {
            playPauseText = class_2561.method_43471("tnttracker.replay.play");
        } else {
            playPauseText = class_2561.method_43471("tnttracker.replay.pause");
        }
        FlatButtonWidget playPauseBtn = new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight, playPauseText,
                btn -> {
                    // The first press starts a fresh, unpaused replay; later presses only flip
                    // replayPaused.
                    if (!ModConfig.replayActive) {
                        ModConfig.replayActive = true;
                        ModConfig.replayPaused = false;
                        ReplayEngine.startReplay();
                    } else {
                        ModConfig.replayPaused = !ModConfig.replayPaused;
                    }
                    class_2561 newText = !ModConfig.replayActive ? class_2561.method_43471("tnttracker.replay.start") :
                                       ModConfig.replayPaused ? class_2561.method_43471("tnttracker.replay.play") :
                                       class_2561.method_43471("tnttracker.replay.pause");
                    // Relabelled in place without a rebuild, so after Start the scrub slider
                    // appears only at the next rebuild, such as a drag or a wheel scrub.
                    btn.method_25355(newText);
                },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        );
        method_37063(playPauseBtn);
        currentY += lineHeight;

        // Stop
        method_37063(new FlatButtonWidget(
            btnX, currentY, btnWidth, btnHeight,
            class_2561.method_43471("tnttracker.replay.stop"),
            btn -> {
                // replayPaused is left as it was; the next Start clears it anyway.
                ModConfig.replayActive = false;
                ReplayEngine.stopReplay();
                // Rebuild the widgets so the first button reads Start again and the scrub slider goes.
                this.method_37067();
                this.method_25426();
            },
            BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;

        // Speed Slider
        method_37063(new FlatSliderWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43469("tnttracker.replay.speed", String.format("%.1f", ModConfig.replaySpeed)),
                (ModConfig.replaySpeed - 0.1) / 1.9,
                SLIDER_BG, SLIDER_FILL, SLIDER_TEXT, SLIDER_BORDER
        ) {
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_43469("tnttracker.replay.speed", String.format("%.1f", ModConfig.replaySpeed)));
            }
            @Override
            protected void method_25344() {
                // Inverse of the starting position: slider value p becomes speed 0.1 + 1.9p, so
                // the range is 0.1 to 2.0 and speed 1.0 sits at about 0.474.
                ModConfig.replaySpeed = 0.1 + this.field_22753 * 1.9;
            }
        });
        currentY += lineHeight;

        // Scrub Slider (its slot stays reserved while hidden)
        if (ModConfig.replayActive && ReplayEngine.maxReplayTicks > 0) {
            // Covers ticks 0 to maxReplayTicks-1; the start position divides by at least 1, so a
            // one-tick replay does not divide by zero. E.g. 101 ticks at replayTick 25 starts at
            // 0.25.
            method_37063(new FlatSliderWidget(
                    btnX, currentY, btnWidth, btnHeight,
                    class_2561.method_43469("tnttracker.replay.scrub", ReplayEngine.replayTick, ReplayEngine.maxReplayTicks - 1),
                    (double) ReplayEngine.replayTick / Math.max(1, (ReplayEngine.maxReplayTicks - 1)),
                    SLIDER_BG, SLIDER_FILL, SLIDER_TEXT, SLIDER_BORDER
            ) {
                @Override
                protected void method_25346() {
                    // The cast truncates, so the last tick is reached only at the far right end.
                    int cur = (int)(this.field_22753 * (ReplayEngine.maxReplayTicks - 1));
                    this.method_25355(class_2561.method_43469("tnttracker.replay.scrub", cur, ReplayEngine.maxReplayTicks - 1));
                }
                @Override
                protected void method_25344() {
                    int target = (int)(this.field_22753 * (ReplayEngine.maxReplayTicks - 1));
                    ReplayEngine.replayTick = target;
                    // While playing, replayStartTime is moved back by target times 50 ms divided
                    // by speed; e.g. tick 40 at speed 2.0 puts the start 1000 ms ago. While paused
                    // only the tick changes.
                    if (!ModConfig.replayPaused) {
                        ReplayEngine.replayStartTime = System.currentTimeMillis() - (long)(target * 50.0 / ModConfig.replaySpeed);
                    }
                }
            });
        }
        // Advanced even when no scrub slider was added, keeping a blank slot so the rows below
        // stay where getTooltipForPosition expects them.
        currentY += lineHeight;

        // Loop Toggle
        class_2561 loopState = ModConfig.replayLoop ? class_2561.method_43471("tnttracker.state.on").method_27692(class_124.field_1060) : class_2561.method_43471("tnttracker.state.off").method_27692(class_124.field_1061);
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43469("tnttracker.replay.loop", loopState),
                btn -> {
                    // Flipped and relabelled in place; the rest of the panel is not rebuilt.
                    ModConfig.replayLoop = !ModConfig.replayLoop;
                    class_2561 newState = ModConfig.replayLoop ? class_2561.method_43471("tnttracker.state.on").method_27692(class_124.field_1060) : class_2561.method_43471("tnttracker.state.off").method_27692(class_124.field_1061);
                    btn.method_25355(class_2561.method_43469("tnttracker.replay.loop", newState));
                },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;

        // Export
        method_37063(new FlatButtonWidget(
            btnX, currentY, btnWidth, btnHeight,
            class_2561.method_43471("tnttracker.replay.export"),
            btn -> {
                TntTrackerMod.exportTrailsToFile();
                // The export runs either way; the confirmation is sent only when field_1724 is
                // non-null.
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(class_2561.method_43471("tnttracker.message.export_csv").method_27692(class_124.field_1060), true);
                }
            },
            BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;

        // Settings
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43471("tnttracker.replay.settings"),
                btn -> { if (this.field_22787 != null) this.field_22787.method_1507(new SettingsOverlay()); },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Background handled in main render
    }

    /**
     * Draws in layers: shadow, panel, border, title, then super draws the widgets, and the tooltip
     * comes last so it covers them.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drop Shadow
        context.method_25294(x + 2, y + 2, x + WINDOW_WIDTH + 2, y + WINDOW_HEIGHT + 2, 0x88000000);

        // Background - translucent dark grey 0xCC222222
        context.method_25294(x, y, x + WINDOW_WIDTH, y + WINDOW_HEIGHT, 0xCC222222);

        // Subtle White Border
        int borderColor = 0xFFFFFFFF;
        context.method_25292(x, x + WINDOW_WIDTH - 1, y, borderColor);
        context.method_25292(x, x + WINDOW_WIDTH - 1, y + WINDOW_HEIGHT - 1, borderColor);
        context.method_25301(x, y, y + WINDOW_HEIGHT - 1, borderColor);
        context.method_25301(x + WINDOW_WIDTH - 1, y, y + WINDOW_HEIGHT - 1, borderColor);

        // Title
        context.method_27534(this.field_22793, this.field_22785, x + WINDOW_WIDTH / 2, y + 6, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);

        // Custom Tooltip Rendering
        String tooltip = getTooltipForPosition(mouseX, mouseY);
        if (tooltip != null) {
            // Pushed here and popped after the text, so the z shift applies only to the tooltip;
            // the pair must stay balanced.
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(0.0f, 0.0f, 400.0f); // Bring to front (Z=400)

            // Tooltip Style: dark semi-transparent background, white border
            int bgColor = 0xEE222222;
            int textColor = 0xFFFFFF;
            int padding = 4;

            int textWidth = this.field_22793.method_1727(tooltip);
            int textHeight = 9; // MC Font Height

            // E.g. a 60-pixel-wide text makes a 68 by 17 box.
            int boxWidth = textWidth + padding * 2;
            int boxHeight = textHeight + padding * 2;

            // Position offset
            int drawX = mouseX + 12;
            // The box sits above and right of the cursor: mouse (300, 100) gives drawX 312, drawY
            // 79.
            int drawY = mouseY - boxHeight - 4;

            // Prevent going off right edge
            if (drawX + boxWidth > this.field_22789) {
                // On a 370-wide screen that box would end at 380, so it flips left of the cursor
                // to drawX 220.
                drawX = mouseX - boxWidth - 12;
            }
            // Prevent going off top edge
            if (drawY < 0) {
                // E.g. mouse y 10 gives drawY -11, so the box moves below the cursor to 22.
                drawY = mouseY + 12;
            }

            // Shadow
            context.method_25294(drawX + 2, drawY + 2, drawX + boxWidth + 2, drawY + boxHeight + 2, 0x88000000);

            // Background
            context.method_25294(drawX, drawY, drawX + boxWidth, drawY + boxHeight, bgColor);

            // Border (1px)
            context.method_25292(drawX, drawX + boxWidth - 1, drawY, borderColor);
            context.method_25292(drawX, drawX + boxWidth - 1, drawY + boxHeight - 1, borderColor);
            context.method_25301(drawX, drawY, drawY + boxHeight - 1, borderColor);
            context.method_25301(drawX + boxWidth - 1, drawY, drawY + boxHeight - 1, borderColor);

            // Text
            context.method_25303(this.field_22793, tooltip, drawX + padding, drawY + padding, textColor);
            matrices.method_22909();
        }
    }

    public boolean method_25421() {
        return false;
    }

    /**
     * Only a left click in the top 14 pixels starts a drag, and it is consumed; no widget sits
     * there since the first row begins at y+20. Other clicks go to super.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Title Bar Drag
            if (mouseX >= x && mouseX <= x + WINDOW_WIDTH && mouseY >= y && mouseY <= y + 14) {
                dragging = true;
                // The grab offset lets method_25403 keep that point of the window under the
                // cursor.
                dragOffsetX = (int)(mouseX - x);
                dragOffsetY = (int)(mouseY - y);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            x = (int)(mouseX - dragOffsetX);
            y = (int)(mouseY - dragOffsetY);
            // Lock to screen
            x = Math.max(0, Math.min(x, this.field_22789 - WINDOW_WIDTH));
            y = Math.max(0, Math.min(y, this.field_22790 - WINDOW_HEIGHT));

            // Stored statically so the next panel opened this session appears here.
            lastX = x;
            lastY = y;

            // Rebuild the widgets at the new position
            this.method_37067();
            // Widgets hold absolute coordinates from method_25426, so they are rebuilt on every
            // drag event rather than moved.
            this.method_25426();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Only while a replay with ticks is active does the wheel scrub and get consumed; otherwise it
     * goes to super.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Mousewheel Scrubbing when Active
        if (ModConfig.replayActive && ReplayEngine.maxReplayTicks > 0) {
            // One tick per scroll step
            int delta = (int) verticalAmount;
            // The cast truncates toward zero, so a wheel step of 0.5 moves nothing and -1.0 steps
            // back one tick.
            int newTick = ReplayEngine.replayTick + delta;

            // Clamped to 0..maxReplayTicks-1; e.g. with 100 ticks, tick 99 plus 1 stays 99.
            newTick = Math.max(0, Math.min(newTick, ReplayEngine.maxReplayTicks - 1));

            ReplayEngine.replayTick = newTick;
            // If paused, we just jump. If playing, we adjust the time to sync.
            if (!ModConfig.replayPaused) {
                // Same back-dating as the scrub slider: tick 40 at speed 1.0 puts the start 2000
                // ms ago.
                ReplayEngine.replayStartTime = System.currentTimeMillis() - (long)(newTick * 50.0 / ModConfig.replaySpeed);
            }

            // Rebuild the widgets so the sliders show the new tick
            this.method_37067();
            this.method_25426();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * A release of any button ends a drag and is consumed; otherwise it goes to super.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (dragging) {
            dragging = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }
}
