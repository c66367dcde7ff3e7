// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Stand-in for the game (Minecraft 1.20.4): World. Blocks are kept in a map, air where none is set. */
public abstract class class_1937 {
    public final boolean field_9236;
    public final Random random = new Random();
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(boolean isClient) { this(isClient, "overworld"); }

    protected class_1937(boolean isClient, String dimension) { field_9236 = isClient; key = new class_5321<>(new class_2960("minecraft", dimension)); }

    public long method_8510() { return time; }
    public class_5321<class_1937> method_27983() { return key; }
    public boolean method_8608() { return field_9236; }
    public List<class_1297> entities() { return entities; }

    /** The stand-in keeps its whole world in memory: every chunk is loaded. */
    public boolean method_22340(class_2338 pos) { return true; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos.method_10062(), state);
        onBlockChanged(pos, state);
        return true;
    }

    public boolean method_8649(class_1297 entity) { entities.add(entity); return true; }

    /** Builds the explosion, collects the blocks it reaches, then lets it affect the world. */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power);
        explosion.method_8348();
        explosion.method_8350(field_9236);
        return explosion;
    }

    /** One game tick: entities tick, the removed ones leave, time advances. */
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
        time++;
    }

    protected void onBlockChanged(class_2338 pos, class_2680 state) {}
    protected void onEntityRemoved(class_1297 entity) {}

    public enum class_7867 { NONE, BLOCK, MOB, TNT, BLOW }
}
