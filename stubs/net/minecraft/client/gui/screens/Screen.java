// Stand-in for Minecraft's Screen: widgets drawn in order.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public class Screen {

    public final List<Renderable> renderables = new ArrayList<>();
    public int width;
    protected Font font;

    protected Screen(Component title) {
    }

    /**
     * Takes no height, unlike Minecraft's init(Minecraft, int, int).
     */
    public final void init(Minecraft minecraft, int width) {
        this.width = width;
        this.font = minecraft.font;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    /**
     * Draws the widgets in the order they were added; Minecraft's Screen.render also draws a
     * background first.
     */
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (Renderable widget : renderables) {
            widget.render(gfx, mouseX, mouseY, partialTick);
        }
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }

    /**
     * Reads the client's shiftDown field; Minecraft reads the keyboard.
     */
    public static boolean hasShiftDown() {
        return Minecraft.getInstance().shiftDown;
    }
}
