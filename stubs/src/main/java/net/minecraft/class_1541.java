// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game (Minecraft 1.20.4): TntEntity (primed TNT). */
public class class_1541 extends class_1297 {
    private int fuse = 80;
    @Nullable private class_1309 causingEntity;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) { super(type, world); }

    public class_1541(class_1937 world, double x, double y, double z, @Nullable class_1309 igniter) {
        this(class_1299.field_6063, world);
        method_5814(x, y, z);
        double angle = world.random.nextDouble() * (Math.PI * 2);
        method_18800(-Math.sin(angle) * 0.02, 0.2f, -Math.cos(angle) * 0.02);
        method_6967(80);
        causingEntity = igniter;
    }

    @Override
    public void method_5773() {
        if (!method_5740()) method_18799(method_18798().add(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        v = new class_243(v.field_1352 * 0.98, v.field_1351 * 0.98, v.field_1350 * 0.98);
        if (onGround) v = new class_243(v.field_1352 * 0.7, v.field_1351 * -0.5, v.field_1350 * 0.7);
        method_18799(v);
        int left = method_6969() - 1;
        method_6967(left);
        // Unlike the game, an unexpired fuse brings no water-state update or client smoke
        // particles.
        if (left <= 0) {
            method_31472();
            if (!method_37908().field_9236) method_6971();
        }
    }

    private void method_6971() {
        method_37908().method_8437(this, method_23317(), method_23323(0.0625), method_23321(), 4.0f, class_1937.class_7867.TNT);
    }

    public int method_6969() { return fuse; }
    public void method_6967(int fuse) { this.fuse = fuse; }
    @Nullable public class_1309 getOwner() { return causingEntity; }
}
