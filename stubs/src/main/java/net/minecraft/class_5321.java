package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): RegistryKey. */
public class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) { this.value = value; }

    public class_2960 method_29177() { return value; }
    /**
     * Unlike the game's, this text omits the registry id.
     */
    @Override public String toString() { return "ResourceKey[" + value + "]"; }
}
