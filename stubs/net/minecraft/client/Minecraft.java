// Stand-in for Minecraft's client: its screen, local player and Shift key.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;
    public Player player;
    public boolean shiftDown;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Always lays out at width 320; the real client uses the window's scaled width and
            // height.
            screen.init(this, 320);
        }
    }
}
