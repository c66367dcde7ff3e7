package com.example.tnttracker.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

/**
 * A slider drawn flat: the background, the part up to the value in the fill color, an optional
 * 1 px border and the centred message. Subclasses give method_25344 (applyValue) and
 * method_25346 (updateMessage).
 */
public abstract class FlatSliderWidget extends class_357 {
    private final int bgColor;
    private final int fillColor;
    private final int textColor;
    private final int borderColor;

    public FlatSliderWidget(int x, int y, int width, int height, class_2561 message, double value,
                            int bgColor, int fillColor, int textColor, int borderColor) {
        super(x, y, width, height, message, value);
        this.bgColor = bgColor;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { // renderWidget()
        int x = this.method_46426();
        int y = this.method_46427();
        int w = this.method_25368();
        int h = this.method_25364();

        // Background
        context.method_25294(x, y, x + w, y + h, bgColor);

        // Filled part, from the left edge up to the value. Example: value 0.25 on a 160 px
        // slider fills 40 px.
        int filled = (int) (Math.max(0.0, Math.min(1.0, this.field_22753)) * w);
        if (filled > 0) {
            context.method_25294(x, y, x + filled, y + h, fillColor);
        }

        // 1px Border
        if (borderColor != 0) {
            FlatButtonWidget.drawBorder(context, x, y, w, h, borderColor);
        }

        // Text, centred
        context.method_27534(class_310.method_1551().field_1772, this.method_25369(), x + w / 2, y + (h - 8) / 2, textColor);
    }
}
