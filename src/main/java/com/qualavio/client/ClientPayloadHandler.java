/*
 * Opens the QualaVio settings screen on the client.
 */
package com.qualavio.client;

import net.minecraft.client.Minecraft;

public class ClientPayloadHandler {

    public static void openSettingsScreen() {
        Minecraft.getInstance().setScreen(new QualaVioScreen());
    }
}
