/*
 * Boots the game with the mod through Harness.reset and checks what loading registered. These are
 * the remote trigger item under tnttracker:remote_trigger and in the class_7706.field_40198 item
 * group, the settings key binding, and a global server receiver for ClientTriggerPacket.ID.
 */
package com.example.tnttracker;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tnttracker.item.ModItems;
import com.example.tnttracker.network.ClientTriggerPacket;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LoadTest {
    @Test
    void entrypointRegistersItemKeyBindingAndReceiver() throws Exception {
        Harness.reset();
        assertSame(ModItems.REMOTE_TRIGGER, class_7923.field_41178.get(new class_2960("tnttracker", "remote_trigger")));
        assertTrue(class_7706.GROUPS.get(class_7706.field_40198).entries.stream().anyMatch(s -> s.method_7909() == ModItems.REMOTE_TRIGGER));
        // Matches the translation key and default GLFW K that KeybindManager.register passes.
        assertTrue(KeyBindingHelper.registered().stream().anyMatch(k -> k.getTranslationKey().equals("key.tnttracker.open_settings") && k.getDefaultKey() == GLFW.GLFW_KEY_K));
        assertTrue(ServerPlayNetworking.getGlobalReceivers().contains(ClientTriggerPacket.ID));
    }
}
