// Stand-in for NeoForge's PayloadRegistrar: each payload's codec, handler and directions.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class PayloadRegistrar {

    private record Registration(StreamCodec codec, BiConsumer handler, boolean toServer) {
    }

    private static final Map<Type, Registration> REGISTERED = new HashMap<>();

    public <T extends CustomPacketPayload> void playToClient(Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        REGISTERED.put(type, new Registration(codec, handler, false));
    }

    public <T extends CustomPacketPayload> void playBidirectional(Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        REGISTERED.put(type, new Registration(codec, handler, true));
    }

    // Encodes the payload with its codec, decodes it on the other side and hands that to the handler.
    public static CustomPacketPayload deliver(CustomPacketPayload payload, PacketFlow flow, Player player) {
        Registration registration = REGISTERED.get(payload.type());
        if (registration == null || flow.isServerbound() && !registration.toServer()) {
            throw new IllegalStateException(payload.type().id() + " is not registered " + flow);
        }
        // The payload round-trips through a fresh in-memory buffer, so codec faults surface here;
        // NeoForge writes it to the connection.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buf);
        registration.handler().accept(received, new IPayloadContext(flow, player));
        return received;
    }
}
