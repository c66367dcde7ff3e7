package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ServerPlayerInteractionManager. */
public class class_3225 {
    /** The block is used first, unless a sneaking player holds something; then the held item is used on it. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.getBlockPos());
        if (!(player.method_5715() && !stack.method_7960())) {
            class_1269 result = state.method_26204().onUse(state, world, hit.getBlockPos(), player, hand, hit);
            if (result.isAccepted()) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }
}
