// Stand-in for Minecraft's ServerPlayer, with the payloads its client received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final MinecraftServer server;
    public final List<CustomPacketPayload> received = new ArrayList<>();
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Compares a field that tests set directly; Minecraft derives the level from the server's
     * operator list.
     */
    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
