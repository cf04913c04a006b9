/*
 * Caps how many copies of a dropped item are drawn once its stack count exceeds 64. Smaller counts
 * are left to the renderer's own logic.
 */
package com.qualavio.mixin;

import net.minecraft.client.renderer.entity.ItemEntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For stacks larger than 64, render only 5 items.
 */
@Mixin(ItemEntityRenderer.class)
public class ItemEntityRendererMixin {

    @Inject(method = "getRenderedAmount", at = @At("HEAD"), cancellable = true)
    private static void qualavio$getRenderedAmount(int count, CallbackInfoReturnable<Integer> cir) {
        // A count of 64 or less falls through to the original method. A count of 65 or more
        // returns 5 without running it.
        if (count > 64) {
            cir.setReturnValue(5);
        }
    }
}
