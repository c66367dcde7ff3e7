// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.function.BiFunction;

/** Stand-in for the game (Minecraft 1.20.4): EntityType, with the (EntityType, World) factory the spawn packet uses. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1667> field_6122 = new class_1299<>(class_1667::new, 0.5f, 0.13f);
    public static final class_1299<class_1541> field_6063 = new class_1299<>(class_1541::new, 0.98f, 0.15f);
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, 1.8f, 1.62f);

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final float height, eyeHeight;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float height, float eyeHeight) {
        this.factory = factory; this.height = height; this.eyeHeight = eyeHeight;
    }

    public T create(class_1937 world) { return factory.apply(this, world); }
}
