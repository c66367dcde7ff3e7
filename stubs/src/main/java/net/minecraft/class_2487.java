// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game (Minecraft 1.20.4): NbtCompound. */
public class class_2487 {
    private final Map<String, Integer> ints = new HashMap<>();

    public void method_10569(String key, int value) { ints.put(key, value); }
    public int method_10550(String key) { return ints.getOrDefault(key, 0); }
    public boolean method_10545(String key) { return ints.containsKey(key); }
    public class_2487 copy() { class_2487 copy = new class_2487(); copy.ints.putAll(ints); return copy; }
}
