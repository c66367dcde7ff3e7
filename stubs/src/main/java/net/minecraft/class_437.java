// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game (Minecraft 1.20.4): Screen. */
public abstract class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_4068> drawables = new ArrayList<>();
    private boolean initialized;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** setScreen calls this: it takes the client and size, and builds the widgets the first time only. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!initialized) method_25426();
        initialized = true;
    }

    protected void method_25426() {}

    protected void method_41843() {
        method_37067();
        setFocused((class_364) null);
        method_25426();
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void removed() {}

    public boolean method_25421() { return true; }

    /** Darkens the world behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
