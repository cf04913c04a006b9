// Stand-in for NeoForge's IPayloadContext.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public record IPayloadContext(PacketFlow flow, Player player) {

    // This stand-in has one thread, so the work runs at once.
    public void enqueueWork(Runnable task) {
        task.run();
    }
}
