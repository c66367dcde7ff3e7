package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): Identifier. */
public class class_2960 {
    private final String namespace, path;

    /**
     * No character check here, while the game throws InvalidIdentifierException for invalid ones.
     */
    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 of(String id) { int i = id.indexOf(':'); return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1)); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
