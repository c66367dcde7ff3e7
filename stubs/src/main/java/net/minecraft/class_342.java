// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game (Minecraft 1.20.4): TextFieldWidget. Typing appends, Backspace deletes the last char. */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) { this.text = text; onChanged(); }
    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }
    public String getText() { return text; }

    private void onChanged() { if (changedListener != null) changedListener.accept(text); }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!visible || !isFocused() || chr < ' ' || chr == 127 || chr == '§') return false;
        // Text has no length cap here, unlike the game's 32-character default, and there is no
        // cursor, so typed characters always go at the end.
        text += chr;
        onChanged();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!visible || !isFocused() || keyCode != 259) return false;
        if (!text.isEmpty()) { text = text.substring(0, text.length() - 1); onChanged(); }
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_25294(x, y, x + width, y + height, isFocused() ? 0xFF000000 : 0xFF101010);
        context.method_25303(textRenderer, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
