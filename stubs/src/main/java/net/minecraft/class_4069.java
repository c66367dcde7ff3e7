// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for the game (Minecraft 1.20.4): ParentElement. Clicks go to the first child that takes them (it becomes
 * focused), drags to the focused child, releases and scrolls to the child under the mouse, keys to the focused child.
 */
public interface class_4069 extends class_364 {
    List<? extends class_364> children();
    class_364 getFocused();
    void setFocused(class_364 focused);
    boolean isDragging();
    void setDragging(boolean dragging);

    default Optional<class_364> hoveredElement(double mouseX, double mouseY) {
        for (class_364 child : children()) if (child.method_25405(mouseX, mouseY)) return Optional.of(child);
        return Optional.empty();
    }

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                setFocused(child);
                if (button == 0) setDragging(true);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return getFocused() != null && isDragging() && button == 0 && getFocused().method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        setDragging(false);
        return hoveredElement(mouseX, mouseY).filter(child -> child.method_25406(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return hoveredElement(mouseX, mouseY).filter(child -> child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)).isPresent();
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return getFocused() != null && getFocused().method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        return getFocused() != null && getFocused().method_25400(chr, modifiers);
    }
}
