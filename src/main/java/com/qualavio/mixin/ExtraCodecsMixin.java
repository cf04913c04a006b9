/*
 * Replaces the codec from ExtraCodecs.intRange for the exact range 1 to 99 with one that accepts
 * any int of at least 1. Every other range still gets the vanilla bounded codec.
 */
package com.qualavio.mixin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Remove codec upper bound for range 1-99: any positive int up to Integer.MAX_VALUE passes validation.
 */
@Mixin(ExtraCodecs.class)
public class ExtraCodecsMixin {

    /**
     * Runs at the start of intRange. Cancellable is needed so setReturnValue skips the original
     * body.
     */
    @Inject(method = "intRange", at = @At("HEAD"), cancellable = true)
    private static void qualavio$intRange(int min, int max, CallbackInfoReturnable<Codec<Integer>> cir) {
        // Only the exact pair (1, 99) is swapped. For example, intRange(1, 64) or intRange(0, 99)
        // still return the normal bounded codec.
        if (min == 1 && max == 99) {
            cir.setReturnValue(Codec.INT.validate(v -> {
                if (v >= 1 && v <= Integer.MAX_VALUE) {
                    return DataResult.success(v);
                }
                // Zero or negative values, for example 0 or -5, fail decoding with this message
                // instead of the range error.
                return DataResult.error(() -> "Value must be positive: " + v);
            }));
        }
    }
}
