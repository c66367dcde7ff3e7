/*
 * Remembers where each class_1541 was created and, when it explodes, asks TntRespawnManager to
 * schedule a respawn there. The constructor hook stores the floored block position in a static
 * WeakHashMap keyed by the entity. The explode hook removes that entry and schedules it with
 * ModConfig.respawnTntCooldownTicks when respawnTnt is on. Both hooks skip the side where
 * field_9236 is true.
 */
package com.example.tnttracker.mixin;

import com.example.tnttracker.TntRespawnManager;
import com.example.tnttracker.config.ModConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public class TntEntityMixin {

    /**
     * Weak keys let entries for entities that never explode be dropped once those entities are
     * garbage collected.
     */
    @Unique private static final Map<class_1541, class_2338> originalPositions = new WeakHashMap<>();

    /**
     * Only the constructor taking a world, three doubles and a LivingEntity is hooked, so entities
     * built another way have no entry and are never respawned.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/World;DDDLnet/minecraft/entity/LivingEntity;)V", at = @At("TAIL"))
    private void captureOriginalPos(CallbackInfo ci) {
        class_1541 self = (class_1541) (Object) this;
        class_1937 world = self.method_37908();
        if (world.field_9236) return;

        // Flooring keeps negative coordinates correct: x = -0.5 gives block -1, where a plain int
        // cast would give 0.
        class_2338 pos = new class_2338(
                (int) Math.floor(self.method_23317()),
                (int) Math.floor(self.method_23318()),
                (int) Math.floor(self.method_23321())
        );
        originalPositions.put(self, pos);
    }

    @Inject(method = "explode", at = @At("HEAD"))
    private void scheduleRespawn(CallbackInfo ci) {
        class_1541 self = (class_1541) (Object) this;
        class_1937 world = self.method_37908();
        if (world.field_9236) return;
        // Removed before the config checks, so the entry is released even when respawning is off.
        class_2338 original = originalPositions.remove(self);
        if (!ModConfig.respawnTnt) return;
        if (original == null) return;

        TntRespawnManager.schedule(original, world, ModConfig.respawnTntCooldownTicks);
    }
}
