/*
 * Wires the mod's listeners: payload registration goes on the mod bus, while the game bus gets
 * command registration and three server hooks. The hooks load the per-world stack limits when a
 * server starts, restore the defaults 64/1/1 when it stops, and push the current limits to each
 * player who logs in so the client's copy of QualaVioConfig matches the server. The tooltip and
 * logout handlers are attached only in the client distribution.
 */
package com.qualavio;

import com.qualavio.client.ClientEvents;
import com.qualavio.command.QualaVioCommand;
import com.qualavio.config.QualaVioConfig;
import com.qualavio.network.NetworkHandler;
import com.qualavio.network.UpdateConfigPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod(QualaVioMod.MODID)
public class QualaVioMod {

    public static final String MODID = "qualavio";

    public QualaVioMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(NetworkHandler::register);

        NeoForge.EVENT_BUS.addListener(QualaVioCommand::register);
        NeoForge.EVENT_BUS.addListener(QualaVioMod::onServerStarting);
        NeoForge.EVENT_BUS.addListener(QualaVioMod::onServerStopped);
        NeoForge.EVENT_BUS.addListener(QualaVioMod::onPlayerLoggedIn);

        // ClientEvents uses client-only classes such as Screen, so its listeners are skipped on a
        // dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NeoForge.EVENT_BUS.addListener(ClientEvents::onItemTooltip);
            NeoForge.EVENT_BUS.addListener(ClientEvents::onClientLogout);
        }
    }

    private static void onServerStarting(ServerStartingEvent event) {
        QualaVioConfig.loadForWorld(event.getServer());
    }

    private static void onServerStopped(ServerStoppedEvent event) {
        // The limits are static and outlive the server, so they are reset here to keep a later
        // world in the same process from inheriting this world's values.
        QualaVioConfig.setValues(64, 1, 1);
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are sent the sync; the payload carries the limits in regular,
        // potion, equipment order.
        if (event.getEntity() instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp,
                    new UpdateConfigPayload(
                            QualaVioConfig.getRegularMax(),
                            QualaVioConfig.getPotionMax(),
                            QualaVioConfig.getEquipmentMax()));
        }
    }
}
