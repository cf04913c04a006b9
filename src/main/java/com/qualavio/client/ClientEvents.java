/*
 * Client-side handlers: one adds an exact-count line to item tooltips, the other resets the shared
 * limits when the player leaves a server.
 */
package com.qualavio.client;

import com.qualavio.config.QualaVioConfig;

import java.util.Locale;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class ClientEvents {

    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty())
            return;

        int count = stack.getCount();

        // With Shift held, any non-empty stack shows its count with US grouping, so 1234567
        // becomes "1,234,567"; without Shift, only stacks of 1000 or more get a hint line.
        if (Screen.hasShiftDown()) {
            String formatted = String.format(Locale.US, "%,d", count);
            event.getToolTip().add(
                    Component.literal("§7Количество: §e" + formatted));
        } else if (count >= 1000) {
            event.getToolTip().add(
                    Component.literal("§8[Shift: точное количество]"));
        }
    }

    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Drops limits synced from the last server so they don't apply to the next world.
        QualaVioConfig.setValues(64, 1, 1);
    }
}
