package com.example.tnttracker.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A button drawn flat: a solid background, an optional 1 px border and the centred message. A
 * background or border color of 0 is not drawn, which is how the replay panel makes plain labels.
 */
public class FlatButtonWidget extends class_4185 {
    private final int bgColor;
    private final int hoverColor;
    private final int textColor;
    private final int borderColor;

    public FlatButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress,
                            int bgColor, int hoverColor, int textColor, int borderColor) {
        // A null action becomes one that does nothing, so a press never fails.
        super(x, y, width, height, message, onPress != null ? onPress : btn -> {}, field_40754);
        this.bgColor = bgColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { // renderWidget()
        int x = this.method_46426();
        int y = this.method_46427();
        int w = this.method_25368();
        int h = this.method_25364();

        // Background, lighter while the mouse is over the button
        int bg = this.method_49606() ? hoverColor : bgColor;
        if (bg != 0) {
            context.method_25294(x, y, x + w, y + h, bg);
        }

        // 1px Border
        if (borderColor != 0) {
            drawBorder(context, x, y, w, h, borderColor);
        }

        // Text, centred; the font is 8 px tall
        context.method_27534(class_310.method_1551().field_1772, this.method_25369(), x + w / 2, y + (h - 8) / 2, textColor);
    }

    /** A 1 px frame just inside the box, as the flat widgets and windows draw it. */
    static void drawBorder(class_332 context, int x, int y, int w, int h, int color) {
        context.method_25292(x, x + w - 1, y, color);
        context.method_25292(x, x + w - 1, y + h - 1, color);
        context.method_25301(x, y, y + h - 1, color);
        context.method_25301(x + w - 1, y, y + h - 1, color);
    }
}
