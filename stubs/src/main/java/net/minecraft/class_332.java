// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import standin.Frame;

/** Stand-in for the game (Minecraft 1.20.4): DrawContext. Nothing is drawn; every call is recorded in standin.Frame.gui. */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) { this.client = client; }

    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Frame.gui.add(new Frame.Gui("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    public void method_25292(int x1, int x2, int y, int color) {
        Frame.gui.add(new Frame.Gui("hline", null, Math.min(x1, x2), y, Math.max(x1, x2), y, color));
    }

    public void method_25301(int x, int y1, int y2, int color) {
        Frame.gui.add(new Frame.Gui("vline", null, x, Math.min(y1, y2), x, Math.max(y1, y2), color));
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        int end = x + textRenderer.method_1727(text);
        Frame.gui.add(new Frame.Gui("text", text, x, y, end, y + 9, color));
        return end;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_25303(textRenderer, s, centerX - textRenderer.method_1727(s) / 2, y, color);
    }
}
