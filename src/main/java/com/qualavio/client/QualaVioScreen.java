/*
 * Builds three digit-only input boxes, each seeded from the current QualaVioConfig value and given
 * a row of preset buttons, plus Apply, Reset and Done buttons. Apply parses each box, clamps it
 * into 1..Integer.MAX_VALUE with a per-field fallback, and sends a single UpdateConfigPayload
 * before closing. Presets and Reset only change box text. render redraws labels and a formatted
 * preview beside each box every frame, using the same layout numbers as init, so the two must
 * change together.
 */
package com.qualavio.client;

import com.qualavio.config.QualaVioConfig;
import com.qualavio.network.UpdateConfigPayload;
import com.qualavio.util.NumberFormatter;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Экран настроек стаков — чисто клиентский GUI.
 * Отправляет UpdateConfigPayload на сервер только при нажатии Apply.
 */
public class QualaVioScreen extends Screen {

    private static final int TITLE_COLOR = 0xFFD700; // золотой
    private static final int LABEL_COLOR = 0xFFFFFF; // белый
    private static final int VALUE_COLOR = 0x55FF55; // зелёный
    /**
     * Vertical step between sections, shared by init and render: potions start at 45+58=103,
     * equipment at 161, and the bottom buttons at 45+174+8=227.
     */
    private static final int SECTION_SPACING = 58;

    private EditBox regularInput;
    private EditBox potionInput;
    private EditBox equipmentInput;

    public QualaVioScreen() {
        super(Component.literal("QualaVio Settings"));
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int startY = 45;

        // === Regular items ===
        regularInput = createInput(cx, startY + 14);
        // The box shows the limit currently held in memory, which on a client is whatever the
        // server last synced or the defaults.
        regularInput.setValue(String.valueOf(QualaVioConfig.getRegularMax()));
        addRenderableWidget(regularInput);

        addPresetRow(cx, startY + 36, regularInput,
                new int[] { 64, 1000, 1_000_000, 1_000_000_000, Integer.MAX_VALUE });

        // === Potions ===
        int potionY = startY + SECTION_SPACING;
        potionInput = createInput(cx, potionY + 14);
        potionInput.setValue(String.valueOf(QualaVioConfig.getPotionMax()));
        addRenderableWidget(potionInput);

        addPresetRow(cx, potionY + 36, potionInput,
                new int[] { 1, 16, 64, 1_000_000, Integer.MAX_VALUE });

        // === Equipment ===
        int equipY = startY + SECTION_SPACING * 2;
        equipmentInput = createInput(cx, equipY + 14);
        equipmentInput.setValue(String.valueOf(QualaVioConfig.getEquipmentMax()));
        addRenderableWidget(equipmentInput);

        addPresetRow(cx, equipY + 36, equipmentInput,
                new int[] { 1, 16, 64, 1_000_000, Integer.MAX_VALUE });

        // === Кнопки Apply / Reset / Done ===
        int btnY = startY + SECTION_SPACING * 3 + 8;
        addRenderableWidget(Button.builder(
                Component.literal("Apply").withStyle(ChatFormatting.GREEN),
                btn -> applySettings())
                .bounds(cx - 112, btnY, 70, 20)
                .build());

        addRenderableWidget(Button.builder(
                Component.literal("Reset").withStyle(ChatFormatting.GOLD),
                btn -> resetDefaults())
                .bounds(cx - 35, btnY, 70, 20)
                .build());

        addRenderableWidget(Button.builder(
                Component.literal("Done"),
                btn -> onClose())
                .bounds(cx + 42, btnY, 70, 20)
                .build());
    }

    private EditBox createInput(int cx, int y) {
        EditBox box = new EditBox(font, cx - 60, y, 120, 18, Component.empty());
        // The pattern also matches the empty string, so a box can be cleared; any edit that would
        // add a sign, space or letter is rejected.
        box.setFilter(s -> s.matches("\\d*"));
        // Ten digits fit 2147483647 but also allow up to 9999999999, which parseInput absorbs by
        // parsing as long and clamping.
        box.setMaxLength(10);
        return box;
    }

    private void addPresetRow(int cx, int y, EditBox target, int[] values) {
        int btnW = 42;
        int gap = 2;
        // Five presets give 5*42 + 4*2 = 218 px, so the row starts at cx-109 and is centred under
        // the box.
        int totalW = values.length * btnW + (values.length - 1) * gap;
        int startX = cx - totalW / 2;

        for (int i = 0; i < values.length; i++) {
            // A per-iteration local is needed because the button lambda can't capture the loop
            // index.
            int val = values[i];
            String label = NumberFormatter.format(val);
            addRenderableWidget(Button.builder(
                    Component.literal(label),
                    btn -> target.setValue(String.valueOf(val)))
                    .bounds(startX + i * (btnW + gap), y, btnW, 14)
                    .build());
        }
    }

    private void applySettings() {
        // Fallbacks equal the defaults and are used only for an empty box.
        int regular = parseInput(regularInput, 64);
        int potion = parseInput(potionInput, 1);
        int equipment = parseInput(equipmentInput, 1);

        // Nothing is written into QualaVioConfig here; only the payload leaves the screen.
        PacketDistributor.sendToServer(new UpdateConfigPayload(regular, potion, equipment));
        onClose();
    }

    private int parseInput(EditBox box, int fallback) {
        String text = box.getValue().trim();
        if (text.isEmpty())
            return fallback;
        try {
            // Parsed as long because ten digits can exceed int: "9999999999" becomes 2147483647
            // and "0" becomes 1.
            long val = Long.parseLong(text);
            return (int) Math.max(1, Math.min(val, Integer.MAX_VALUE));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void resetDefaults() {
        // Only the text changes; nothing is sent until Apply.
        regularInput.setValue("64");
        potionInput.setValue("1");
        equipmentInput.setValue("1");
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first so the labels and previews below land on top of them.
        super.render(gfx, mouseX, mouseY, partialTick);
        int cx = this.width / 2;
        int startY = 45;

        // Заголовок
        gfx.drawCenteredString(font,
                Component.literal("✦ QualaVio Settings ✦")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                cx, 18, TITLE_COLOR);

        // Regular items
        gfx.drawString(font, Component.literal("[+] Regular Items").withStyle(ChatFormatting.WHITE),
                cx - 60, startY, LABEL_COLOR);
        // The box spans cx-60 to cx+60, so the preview sits 8 px to its right.
        drawFormattedHint(gfx, regularInput, cx + 68, startY + 18);

        // Potions
        int potionY = startY + SECTION_SPACING;
        gfx.drawString(font, Component.literal("[~] Potions").withStyle(ChatFormatting.AQUA),
                cx - 60, potionY, 0x55FFFF);
        drawFormattedHint(gfx, potionInput, cx + 68, potionY + 18);

        // Equipment
        int equipY = startY + SECTION_SPACING * 2;
        gfx.drawString(font,
                Component.literal("[!] Equipment (Armor, Swords, Tools)").withStyle(ChatFormatting.RED),
                cx - 60, equipY, 0xFF5555);
        drawFormattedHint(gfx, equipmentInput, cx + 68, equipY + 18);
    }

    private void drawFormattedHint(GuiGraphics gfx, EditBox box, int x, int y) {
        try {
            String text = box.getValue().trim();
            if (!text.isEmpty()) {
                long val = Long.parseLong(text);
                // Uses the same clamp as parseInput so the preview matches what Apply sends, e.g.
                // "0" previews as 1; an empty box shows no preview even though Apply would send
                // the fallback.
                int clamped = (int) Math.max(1, Math.min(val, Integer.MAX_VALUE));
                String formatted = "= " + NumberFormatter.format(clamped);
                gfx.drawString(font, formatted, x, y, VALUE_COLOR);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false; // GUI, а не паузный экран — мир продолжает тикать
    }
}
