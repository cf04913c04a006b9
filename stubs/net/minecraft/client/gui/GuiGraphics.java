// Stand-in for Minecraft's GuiGraphics: records each string drawn as "y x #colour text".
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> drawn = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("%4d %4d #%06X %s", y, x, color, text));
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        // Records x as given, which is the text's centre; Minecraft shifts the text left by half
        // its width.
        drawString(font, text, x, y, color);
    }
}
