// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game (Minecraft 1.20.4): ItemUsageContext. */
public class class_1838 {
    @Nullable private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) { this.player = player; this.hand = hand; this.hit = hit; }

    @Nullable public class_1657 method_8036() { return player; }
    public class_1937 method_8045() { return player.method_37908(); }
    public class_1799 method_8041() { return player.method_5998(hand); }
    public class_2338 method_8037() { return hit.getBlockPos(); }
}
