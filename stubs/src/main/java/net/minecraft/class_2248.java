package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Block. A lever flips between its two states when used. */
public class class_2248 extends class_4970 {
    private final String id;
    private final class_2680 defaultState = new class_2680(this, false);
    private final class_2680 poweredState = new class_2680(this, true);

    class_2248(String id) { this.id = id; }

    public class_2680 method_9564() { return defaultState; }

    public class_1269 onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (this != class_2246.field_10363) return class_1269.field_5811;
        // Unlike the game's lever, flipping plays no sound and updates no neighbours.
        world.method_8652(pos, state.isPowered() ? defaultState : poweredState, 3);
        return class_1269.field_5812;
    }

    @Override public String toString() { return "Block{minecraft:" + id + "}"; }
}
