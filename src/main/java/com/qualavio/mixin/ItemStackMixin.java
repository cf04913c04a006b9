/*
 * Replaces every ItemStack's stack-size cap with the world's configured limit for the stack's kind
 * of item. The handler cancels getMaxStackSize at its head, so the vanilla size is never returned.
 */
package com.qualavio.mixin;

import com.qualavio.config.QualaVioConfig;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Every stack stacks up to the world's limit for its kind of item.
 */
@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = "getMaxStackSize", at = @At("HEAD"), cancellable = true)
    private void qualavio$getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        // The cast through Object lets the mixin refer to the ItemStack it is woven into.
        cir.setReturnValue(QualaVioConfig.getMaxForItem(((ItemStack) (Object) this).getItem()));
    }
}
