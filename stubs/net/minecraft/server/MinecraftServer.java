// Stand-in for Minecraft's integrated server: a world folder, its commands and players.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class MinecraftServer {

    /**
     * Absent from Minecraft's server: this points to the server last started and is cleared by
     * stop().
     */
    public static MinecraftServer running;

    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Path world;

    public MinecraftServer(Path world) {
        this.world = world;
    }

    public Path getWorldPath(LevelResource resource) {
        return world.resolve(resource.id()).normalize();
    }

    public void start() {
        running = this;
        // Commands are registered on every start, and a world's start events fire as soon as
        // start() runs, with no level loading.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    // The one local client plays the player who logged in last.
    public ServerPlayer login() {
        ServerPlayer player = new ServerPlayer(this);
        players.add(player);
        // Each login replaces the client's player, so sendToServer afterwards speaks as the newest
        // player.
        Minecraft.getInstance().player = player;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void stop() {
        // Drops players without posting logout events; Minecraft logs each player out while
        // stopping.
        players.clear();
        running = null;
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
