/*
 * Defines an empty payload whose meaning lies in its type id, qualavio:open_gui, alone. The client
 * handler answers it by opening the settings screen.
 */
package com.qualavio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Payload sent from server to client to open the QualaVio settings GUI.
 */
public record OpenGuiPayload() implements CustomPacketPayload {

    public static final Type<OpenGuiPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("qualavio", "open_gui")
    );

    /**
     * Writes and reads no bytes, so each decode just builds a new empty instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenGuiPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {},
            buf -> new OpenGuiPayload()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
