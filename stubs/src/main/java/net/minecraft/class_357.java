package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): SliderWidget. Its value runs 0..1 across the slider, 4 units in from each end. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25344();
    protected abstract void method_25346();

    private void setValueFromMouse(double mouseX) { setValue((mouseX - (method_46426() + 4)) / (width - 8)); }

    private void setValue(double value) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, value));
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    public void method_25348(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

    @Override
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) { setValueFromMouse(mouseX); }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || (keyCode != 263 && keyCode != 262)) return false;
        setValue(field_22753 + (keyCode == 263 ? -1.0 : 1.0) / (width - 8));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // The slider is drawn with plain fills here, where the game draws textured sprites.
        context.method_25294(x, y, x + width, y + height, 0xFF202020);
        int handle = x + (int) (field_22753 * (width - 8));
        context.method_25294(handle, y, handle + 8, y + height, hovered ? 0xFFA0A0A0 : 0xFF808080);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }
}
