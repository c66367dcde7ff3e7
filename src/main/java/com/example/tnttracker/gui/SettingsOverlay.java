package com.example.tnttracker.gui;

import com.example.tnttracker.TntTracker;
import com.example.tnttracker.config.ModConfig;

import java.util.function.BooleanSupplier;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The settings window, in the same style as the replay panel. Each row shows the current value of
 * one setting and changes it on click; the label is recomputed in the click handler because a
 * click does not rebuild the widgets.
 */
public class SettingsOverlay extends class_437 {
    private static final int WINDOW_WIDTH = 180;
    // Title, then 10 rows 18 apart starting 20 below the top: the last ends at 20 + 9 * 18 + 16 =
    // 198, and 16 more leave the same bottom margin as the replay panel.
    private static final int WINDOW_HEIGHT = 214;

    private int x, y;

    // Same palette as ReplayPanel
    private static final int BTN_BG = 0xFF333333;
    private static final int BTN_HOVER = 0xFF555555;
    private static final int BTN_TEXT = 0xFFFFFFFF;
    private static final int BTN_BORDER = 0xFF888888;

    private static final int SLIDER_BG = 0xFF333333;
    private static final int SLIDER_FILL = 0xFF00AAFF;
    private static final int SLIDER_TEXT = 0xFFFFFFFF;
    private static final int SLIDER_BORDER = 0xFF888888;

    public SettingsOverlay() {
        super(class_2561.method_43471("tnttracker.settings.title"));
    }

    private static class_2561 onOff(boolean value) {
        return value ? class_2561.method_43471("tnttracker.state.on").method_27692(class_124.field_1060)
                     : class_2561.method_43471("tnttracker.state.off").method_27692(class_124.field_1061);
    }

    private static class_2561 trailMode() {
        return class_2561.method_43471(ModConfig.renderTrailAsDots ? "tnttracker.state.dots" : "tnttracker.state.lines");
    }

    private static class_2561 drawOrder() {
        // YZX is flagged "(rec)", as on the HUD.
        String name = ModConfig.drawOrder.name() + (ModConfig.drawOrder == ModConfig.DrawOrder.YZX ? " (rec)" : "");
        return class_2561.method_43469("tnttracker.settings.draw_order", name);
    }

    private static class_2561 grouping() {
        return class_2561.method_43469("tnttracker.settings.grouping", String.format("%.2f", ModConfig.groupingDistance));
    }

    @Override
    protected void method_25426() { // init()
        x = (this.field_22789 - WINDOW_WIDTH) / 2;
        y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        int btnWidth = 160;
        int btnX = x + (WINDOW_WIDTH - btnWidth) / 2;
        int lineHeight = 18;
        int btnHeight = 16;
        int currentY = y + 20;

        // Tracking. Turning it off saves the trails being recorded, since no tick will end them.
        addToggle(btnX, currentY, btnWidth, btnHeight, "tnttracker.settings.tracking", () -> ModConfig.showTntPositions, () -> {
            ModConfig.showTntPositions = !ModConfig.showTntPositions;
            if (!ModConfig.showTntPositions) TntTracker.finalizeAllRecordings();
        });
        currentY += lineHeight;
        addToggle(btnX, currentY, btnWidth, btnHeight, "tnttracker.settings.trails", () -> ModConfig.showTrails,
                () -> ModConfig.showTrails = !ModConfig.showTrails);
        currentY += lineHeight;

        // Dots / Lines
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43469("tnttracker.settings.trail_mode", trailMode()),
                btn -> {
                    ModConfig.renderTrailAsDots = !ModConfig.renderTrailAsDots;
                    btn.method_25355(class_2561.method_43469("tnttracker.settings.trail_mode", trailMode()));
                },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;
        addToggle(btnX, currentY, btnWidth, btnHeight, "tnttracker.settings.safe_mode", () -> ModConfig.safeMode,
                () -> ModConfig.safeMode = !ModConfig.safeMode);
        currentY += lineHeight;
        addToggle(btnX, currentY, btnWidth, btnHeight, "tnttracker.settings.respawn", () -> ModConfig.respawnTnt,
                () -> ModConfig.respawnTnt = !ModConfig.respawnTnt);
        currentY += lineHeight;
        addToggle(btnX, currentY, btnWidth, btnHeight, "tnttracker.settings.shot_summary", () -> ModConfig.enableShotSummary,
                () -> ModConfig.enableShotSummary = !ModConfig.enableShotSummary);
        currentY += lineHeight;

        // Grouping distance, 0.00 to 2.00 over the slider. Example: 0.5 sits at a quarter.
        method_37063(new FlatSliderWidget(
                btnX, currentY, btnWidth, btnHeight,
                grouping(),
                ModConfig.groupingDistance / 2.0,
                SLIDER_BG, SLIDER_FILL, SLIDER_TEXT, SLIDER_BORDER
        ) {
            @Override
            protected void method_25346() {
                this.method_25355(grouping());
            }
            @Override
            protected void method_25344() {
                ModConfig.groupingDistance = this.field_22753 * 2.0;
            }
        });
        currentY += lineHeight;

        // Draw order: each click steps to the next constant, wrapping after the last.
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                drawOrder(),
                btn -> {
                    ModConfig.DrawOrder[] orders = ModConfig.DrawOrder.values();
                    ModConfig.drawOrder = orders[(ModConfig.drawOrder.ordinal() + 1) % orders.length];
                    btn.method_25355(drawOrder());
                },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;

        // Clear trails
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43471("tnttracker.settings.clear_trails"),
                btn -> TntTracker.clearTrails(),
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
        currentY += lineHeight;

        // Replay panel
        method_37063(new FlatButtonWidget(
                btnX, currentY, btnWidth, btnHeight,
                class_2561.method_43471("tnttracker.settings.replay_panel"),
                btn -> { if (this.field_22787 != null) this.field_22787.method_1507(new ReplayPanel()); },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
    }

    /** An on/off row: the click flips the setting, then the label shows the new state. */
    private void addToggle(int btnX, int btnY, int btnWidth, int btnHeight, String key, BooleanSupplier value, Runnable flip) {
        method_37063(new FlatButtonWidget(
                btnX, btnY, btnWidth, btnHeight,
                class_2561.method_43469(key, onOff(value.getAsBoolean())),
                btn -> {
                    flip.run();
                    btn.method_25355(class_2561.method_43469(key, onOff(value.getAsBoolean())));
                },
                BTN_BG, BTN_HOVER, BTN_TEXT, BTN_BORDER
        ));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No darkened background: the window is drawn in method_25394
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drop Shadow
        context.method_25294(x + 2, y + 2, x + WINDOW_WIDTH + 2, y + WINDOW_HEIGHT + 2, 0x88000000);

        // Background
        context.method_25294(x, y, x + WINDOW_WIDTH, y + WINDOW_HEIGHT, 0xCC222222);

        // White Border
        FlatButtonWidget.drawBorder(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT, 0xFFFFFFFF);

        // Title
        context.method_27534(this.field_22793, this.field_22785, x + WINDOW_WIDTH / 2, y + 6, 0xFFFFFF);

        // Widgets on top of the frame
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
