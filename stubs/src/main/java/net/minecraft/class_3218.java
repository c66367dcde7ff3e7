// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game (Minecraft 1.20.4): ServerWorld. What the server spawns, removes and changes reaches the
 * client world as the game's packets would: each spawned entity gets its own client copy. The other dimensions have
 * no client world, as the player is not in them.
 */
public class class_3218 extends class_1937 {
    private final class_638 clientWorld;
    private final Map<class_1297, class_1297> clientCopies = new HashMap<>();

    public class_3218(class_638 clientWorld) { super(false); this.clientWorld = clientWorld; }

    public class_3218(String dimension) { super(false, dimension); this.clientWorld = null; }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        if (clientWorld == null) return true;
        class_1297 copy = entity.getType().create(clientWorld);
        copy.uuid = entity.method_5667();
        copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
        copy.method_18799(entity.method_18798());
        copy.method_5875(entity.method_5740());
        copy.method_5648(entity.method_5767());
        if (entity instanceof class_1541 tnt) ((class_1541) copy).method_6967(tnt.method_6969());
        clientWorld.method_8649(copy);
        clientCopies.put(entity, copy);
        return true;
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        class_1297 copy = clientCopies.remove(entity);
        if (copy != null) copy.method_31472();
    }

    @Override
    protected void onBlockChanged(class_2338 pos, class_2680 state) { if (clientWorld != null) clientWorld.method_8652(pos, state, 3); }
}
