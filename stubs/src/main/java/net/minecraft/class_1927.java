// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import org.jetbrains.annotations.Nullable;

/** Stand-in for the game (Minecraft 1.20.4): Explosion. It reaches every non-air block within 0.75 × power. */
public class class_1927 {
    private final class_1937 field_9187;
    private final ObjectArrayList<class_2338> field_9188 = new ObjectArrayList<>();
    @Nullable private final class_1297 entity;
    private final double x, y, z;
    private final float power;

    public class_1927(class_1937 world, @Nullable class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world; this.entity = entity; this.x = x; this.y = y; this.z = z; this.power = power;
    }

    @Nullable public class_1297 method_46406() { return entity; }
    public ObjectArrayList<class_2338> getAffectedBlocks() { return field_9188; }

    /**
     * Unlike the game, there are no rays, randomness or blast resistance, and entities are neither
     * hurt nor pushed.
     */
    public void method_8348() {
        double reach = power * 0.75;
        int r = (int) Math.ceil(reach);
        class_2338 center = class_2338.ofFloored(x, y, z);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            class_2338 pos = center.add(dx, dy, dz);
            if (class_243.method_24953(pos).method_1022(new class_243(x, y, z)) <= reach && !field_9187.method_8320(pos).method_26215()) {
                field_9188.add(pos);
            }
        }
    }

    /**
     * Only sets air here, with no drops, sound or particles.
     */
    public void method_8350(boolean particles) {
        for (class_2338 pos : field_9188) field_9187.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
}
