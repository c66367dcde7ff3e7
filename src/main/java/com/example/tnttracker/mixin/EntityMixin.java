/*
 * Runs when class_1297's move method returns and, for class_1541 entities only, passes the
 * entity's current coordinates to TntTrackerMod.recordPosition. It records only when method_8608
 * is true for the entity's world and ModConfig.showTntPositions is on, giving one sample per
 * completed move call.
 */
package com.example.tnttracker.mixin;

import com.example.tnttracker.TntTrackerMod;
import com.example.tnttracker.config.ModConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {

    @Inject(method = "move", at = @At("RETURN"))
    private void recordMovementStep(CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;

        if (!(self instanceof class_1541 tnt)) return;
        if (!self.method_37908().method_8608()) return;
        if (!ModConfig.showTntPositions) return;

        TntTrackerMod.recordPosition(tnt, new class_243(tnt.method_23317(), tnt.method_23318(), tnt.method_23321()));
    }
}
