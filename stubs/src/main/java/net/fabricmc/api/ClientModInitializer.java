package net.fabricmc.api;

/** Stand-in for Fabric Loader: the client entrypoint type. */
public interface ClientModInitializer {
    void onInitializeClient();
}
