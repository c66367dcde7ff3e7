// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game (Minecraft 1.20.4): MutableText, translatable or literal. Keys resolve from every
 * assets/NAMESPACE/lang/en_us.json on the class path, with the %s and %n$s arguments the game supports.
 */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;
    private class_124 formatting;

    class_5250(String key, Object[] args) { this.key = key; this.args = args; }

    /**
     * Unlike the game's formatted, which adds the formatting to the style's other formattings,
     * this keeps only the last formatting given.
     */
    public class_5250 method_27692(class_124 formatting) { this.formatting = formatting; return this; }
    public class_124 getFormatting() { return formatting; }

    @Override
    public String getString() {
        if (key == null) return args.length == 0 ? "" : String.valueOf(args[0]);
        String pattern = language().get(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (pattern.charAt(i + 1) == '%') { out.append('%'); i++; }
            else if (j == i + 1 && pattern.charAt(j) == 's') { out.append(arg(next++)); i = j; }
            else if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                out.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1)); i = j + 1;
            } else return key; // the game shows the key of a translation it cannot format
        }
        return out.toString();
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) return key;
        Object a = args[index];
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> map = new HashMap<>();
            try {
                // Only the en_us files found through the system class loader are read; the game
                // instead looks up keys in the selected language that its resource manager loaded.
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                    java.nio.file.Path root = pathOf(url);
                    if (root == null) continue;
                    try (var dirs = java.nio.file.Files.list(root)) {
                        for (java.nio.file.Path ns : (Iterable<java.nio.file.Path>) dirs::iterator) {
                            java.nio.file.Path file = ns.resolve("lang/en_us.json");
                            if (!java.nio.file.Files.exists(file)) continue;
                            try (var reader = new InputStreamReader(java.nio.file.Files.newInputStream(file), StandardCharsets.UTF_8)) {
                                map.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
            language = map;
        }
        return language;
    }

    private static java.nio.file.Path pathOf(URL url) throws Exception {
        if (url.getProtocol().equals("file")) return java.nio.file.Path.of(url.toURI());
        if (!url.getProtocol().equals("jar")) return null;
        java.net.URI uri = url.toURI();
        try { return java.nio.file.FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri); }
        catch (java.nio.file.FileSystemAlreadyExistsException e) { return java.nio.file.Path.of(uri); }
    }
}
