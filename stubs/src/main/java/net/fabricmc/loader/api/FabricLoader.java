// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;

/**
 * Stand-in for Fabric Loader: it finds every fabric.mod.json on the class path, so isModLoaded answers from what is
 * really there, and calls the client entrypoints once. The game folder is the folder the game runs in.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<JsonObject> mods;
    private boolean entrypointsCalled;

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public boolean isModLoaded(String id) {
        return mods().stream().anyMatch(m -> id.equals(m.get("id").getAsString()));
    }

    public Path getGameDir() { return Path.of("").toAbsolutePath(); }

    /** The mixin configs every mod names, for the agent that applies them. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement e : mod.getAsJsonArray("mixins")) configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        }
        return configs;
    }

    /** Calls each mod's "client" entrypoints, once, as the loader does when the game starts. */
    public synchronized void invokeClientEntrypoints() throws ReflectiveOperationException {
        if (entrypointsCalled) return;
        entrypointsCalled = true;
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                Class<?> type = Class.forName(name, true, ClassLoader.getSystemClassLoader());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    private synchronized List<JsonObject> mods() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                    try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
            mods = found;
        }
        return mods;
    }
}
