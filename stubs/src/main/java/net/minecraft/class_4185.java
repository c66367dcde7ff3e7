// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for the game (Minecraft 1.20.4): ButtonWidget. Pressing it runs its PressAction. */
public class class_4185 extends class_4264 {
    protected static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void method_25306() { onPress.onPress(this); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        context.method_25294(x, y, x + width, y + height, !active ? 0xFF303030 : hovered ? 0xFF707070 : 0xFF505050);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface class_4241 { void onPress(class_4185 button); }

    public interface class_7841 { class_5250 createNarrationMessage(Supplier<class_5250> textSupplier); }
}
