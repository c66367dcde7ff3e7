// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game (Minecraft 1.20.4): ItemStack, with its NBT. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    @Nullable private class_2487 nbt;

    public class_1799(class_1935 item) { this.item = item == null ? null : item.method_8389(); }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null; }
    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; }
    public void method_7980(@Nullable class_2487 nbt) { this.nbt = nbt; }
    @Nullable public class_2487 method_7969() { return nbt; }
    public class_1799 copy() { class_1799 copy = new class_1799(item); if (nbt != null) copy.nbt = nbt.copy(); return copy; }
    public boolean method_7985() { return !method_7960() && nbt != null; }
}
