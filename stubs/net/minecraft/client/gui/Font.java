// Stand-in for Minecraft's Font; no glyphs are drawn here.
package net.minecraft.client.gui;

public class Font {
}
