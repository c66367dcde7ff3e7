/*
 * Holds the single remote-trigger item, built with a stack limit of one. register() adds it to the
 * class_7923.field_41178 registry under tnttracker:remote_trigger, so it must run before the item
 * is used.
 */
package com.example.tnttracker.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    public static final class_1792 REMOTE_TRIGGER =
            new RemoteTriggerItem(new FabricItemSettings().maxCount(1));

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, new class_2960("tnttracker", "remote_trigger"), REMOTE_TRIGGER);
    }
}
