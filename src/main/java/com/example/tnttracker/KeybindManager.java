/*
 * Registers one key binding in the tnttracker category, with K as its default key. Each call to
 * handlePresses with the client then opens a new SettingsOverlay for every press that method_1436
 * reports.
 */
package com.example.tnttracker;

import com.example.tnttracker.gui.SettingsOverlay;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/** The key binding that opens the settings menu (K by default). */
public class KeybindManager {
    /**
     * Null until register runs, and handlePresses dereferences it, so register must be called
     * first.
     */
    private static class_304 openSettings;

    public static void register() {
        openSettings = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.tnttracker.open_settings", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, "category.tnttracker"));
    }

    public static void handlePresses(class_310 client) {
        // The loop runs once for each press reported since the last call, so several queued
        // presses open the overlay several times in a row.
        while (openSettings.method_1436()) {
            client.method_1507(new SettingsOverlay());
        }
    }
}
