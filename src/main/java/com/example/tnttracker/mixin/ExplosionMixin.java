/*
 * Hooks the start of class_1927's affectWorld to either suppress it or count affected blocks. With
 * ModConfig.safeMode on, the whole method is cancelled. Otherwise, on the side where field_9236 is
 * false, and only when method_46406 returns a class_1541, it counts the positions in field_9188
 * whose block state has method_26215 false. That count goes to ShotManager.addDestroyedBlocks.
 */
package com.example.tnttracker.mixin;

import com.example.tnttracker.ShotManager;
import com.example.tnttracker.config.ModConfig;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    @Shadow @Final private ObjectArrayList<class_2338> field_9188;
    @Shadow @Final private class_1937 field_9187;

    @Shadow
    public abstract class_1297 method_46406();

    @Inject(method = "affectWorld", at = @At("HEAD"), cancellable = true)
    private void countDestroyedBlocks(boolean particles, CallbackInfo ci) {
        // Checked before the side test, so safe mode cancels the method on both sides.
        if (ModConfig.safeMode) {
            ci.cancel();
            return;
        }

        if (field_9187.field_9236) return;

        class_1297 source = method_46406();
        if (!(source instanceof class_1541)) return;

        // Counting at HEAD sees the blocks before affectWorld changes them. For example, 10 listed
        // positions with 3 already empty add 7.
        int destroyed = 0;
        for (class_2338 pos : field_9188) {
            if (!field_9187.method_8320(pos).method_26215()) {
                destroyed++;
            }
        }

        // A count of zero skips the call.
        if (destroyed > 0) {
            ShotManager.addDestroyedBlocks(destroyed);
        }
    }
}
