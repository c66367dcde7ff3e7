// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1799;

/** Stand-in for Fabric API: the entries of an item group, as its modify event sees them. */
public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> entries;

    public FabricItemGroupEntries(List<class_1799> entries) { this.entries = entries; }

    @Override public void add(class_1799 stack) { entries.add(stack); }
}
