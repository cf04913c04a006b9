// Stand-in for Minecraft's MutableComponent: literal text; no style is rendered here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    /**
     * Formats ignored, unlike Minecraft.
     */
    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
