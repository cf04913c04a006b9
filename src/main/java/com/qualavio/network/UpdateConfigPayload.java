/*
 * Bundles three integer stack limits (regular, potion and equipment) into one payload, which is
 * used in both network directions.
 */
package com.qualavio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Payload carrying the stack size config values.
 * Server applies the new values and broadcasts to all clients.
 */
public record UpdateConfigPayload(int regularMax, int potionMax, int equipmentMax) implements CustomPacketPayload {

    /**
     * Both sides must register this same id for NetworkHandler's handler to receive the payload.
     */
    public static final Type<UpdateConfigPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("qualavio", "update_config")
    );

    /**
     * Encodes the three fields as ints in this order and decodes them in the same order into the
     * constructor. Reordering the entries would move values into the wrong fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateConfigPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, UpdateConfigPayload::regularMax,
            ByteBufCodecs.INT, UpdateConfigPayload::potionMax,
            ByteBufCodecs.INT, UpdateConfigPayload::equipmentMax,
            UpdateConfigPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
