package com.qualavio.command;

import com.mojang.brigadier.Command;
import com.qualavio.network.OpenGuiPayload;

import net.minecraft.commands.Commands;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * /qualavio: opens the settings screen on the client of the player who typed it.
 */
public class QualaVioCommand {

    /**
     * Called on every server start, with that server's own dispatcher.
     */
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("qualavio")
                .executes(ctx -> {
                    // The screen is client-only, so only a player can open it; the console gets the
                    // host's "player required" error.
                    PacketDistributor.sendToPlayer(ctx.getSource().getPlayerOrException(), new OpenGuiPayload());
                    // The screen opens only when the payload reaches the client; success means
                    // only that it was sent.
                    return Command.SINGLE_SUCCESS;
                }));
    }
}
