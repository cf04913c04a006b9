/*
 * Registers the two payload types under the "qualavio" namespace, along with their handlers. The
 * server sends OpenGuiPayload to make a client open the settings screen. UpdateConfigPayload
 * travels both ways: a client sends new limits, and the server checks the sender's permission,
 * saves the limits for the world and rebroadcasts them. Each client then stores the broadcast
 * values locally. Each handler wraps its work in enqueueWork, so it runs on the main thread rather
 * than the network thread.
 */
package com.qualavio.network;

import com.qualavio.client.ClientPayloadHandler;
import com.qualavio.config.QualaVioConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers network payloads for QualaVio.
 */
public class NetworkHandler {

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("qualavio");

        registrar.playToClient(
                OpenGuiPayload.TYPE,
                OpenGuiPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ClientPayloadHandler.openSettingsScreen();
                })
        );

        registrar.playBidirectional(
                UpdateConfigPayload.TYPE,
                UpdateConfigPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    // One handler serves both directions, so the flow tells a client's request
                    // apart from the server's broadcast.
                    if (context.flow().isServerbound()) {
                        Player player = context.player();
                        // A sender that is not a ServerPlayer, or has permission level below 2, is
                        // ignored and nothing is saved or sent.
                        if (player instanceof ServerPlayer serverPlayer && serverPlayer.hasPermissions(2)) {
                            int regular = clamp(payload.regularMax());
                            int potion = clamp(payload.potionMax());
                            int equipment = clamp(payload.equipmentMax());
                            QualaVioConfig.saveForWorld(
                                    serverPlayer.server,
                                    regular,
                                    potion,
                                    equipment
                            );
                            // Goes to every player, the sender included, so all clients end up
                            // with the values the server stored.
                            PacketDistributor.sendToAllPlayers(new UpdateConfigPayload(
                                    regular, potion, equipment
                            ));
                        }
                    } else {
                        // On the client, the server's values are adopted exactly as received.
                        QualaVioConfig.setValues(
                                payload.regularMax(),
                                payload.potionMax(),
                                payload.equipmentMax()
                        );
                    }
                })
        );
    }

    /**
     * Raises anything below 1 to 1, so 0 or -7 become 1, while 500 stays 500.
     */
    private static int clamp(int value) {
        return Math.max(1, Math.min(value, Integer.MAX_VALUE));
    }
}
