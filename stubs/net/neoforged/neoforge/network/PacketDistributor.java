// Stand-in for NeoForge's PacketDistributor, over one local connection.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {

    public static void sendToServer(CustomPacketPayload payload) {
        // The handler runs at once on this thread; NeoForge sends over the connection instead.
        PayloadRegistrar.deliver(payload, PacketFlow.SERVERBOUND, Minecraft.getInstance().player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        player.received.add(PayloadRegistrar.deliver(payload, PacketFlow.CLIENTBOUND, player));
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        MinecraftServer.running.players.forEach(player -> sendToPlayer(player, payload));
    }
}
