// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game (Minecraft 1.20.4): AbstractParentElement, holding the children, focus and drag state. */
public abstract class class_362 implements class_4069 {
    protected final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    @Override public List<? extends class_364> children() { return children; }
    @Override public class_364 getFocused() { return focused; }
    @Override public boolean isDragging() { return dragging; }
    @Override public void setDragging(boolean dragging) { this.dragging = dragging; }

    @Override
    public void setFocused(class_364 focused) {
        if (this.focused != null) this.focused.setFocused(false);
        if (focused != null) focused.setFocused(true);
        this.focused = focused;
    }
}
