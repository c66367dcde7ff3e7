package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): LivingEntity, with its two hands. */
public abstract class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.EMPTY, offHand = class_1799.EMPTY;

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public void setStackInHand(class_1268 hand, class_1799 stack) { if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack; }
    /**
     * Always the main hand here, unlike the game's tracked active hand.
     */
    public class_1268 method_6058() { return class_1268.field_5808; }
}
