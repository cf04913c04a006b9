/*
 * Keeps the stack limits for three item categories in static fields shared by everything in the
 * process: server hooks, the client tooltip and the settings screen. setValues clamps every value
 * to at least 1, and getMaxForItem picks one of the three by the item's class. loadForWorld reads
 * qualavio.json from the world root and falls back to 64/1/1 when the file is absent or
 * unreadable; saveForWorld applies the values first, then writes them to that same file.
 */
package com.qualavio.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.storage.LevelResource;

public class QualaVioConfig {

    /**
     * Equal to the int maximum, so only the lower bound in clamp has any effect: 0 or -5 become 1,
     * and every positive value is kept.
     */
    public static final int ABSOLUTE_MAX = Integer.MAX_VALUE;

    private static int regularMax = 64;
    private static int potionMax = 1;
    private static int equipmentMax = 1;

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public static int getRegularMax() {
        return regularMax;
    }

    public static int getPotionMax() {
        return potionMax;
    }

    public static int getEquipmentMax() {
        return equipmentMax;
    }

    public static void setValues(int reg, int pot, int equip) {
        regularMax = clamp(reg);
        potionMax = clamp(pot);
        equipmentMax = clamp(equip);
    }

    public static int getMaxForItem(Item item) {
        // The equipment check runs before the potion check, and any item matching neither uses
        // regularMax.
        if (isEquipment(item))
            return equipmentMax;
        if (isPotion(item))
            return potionMax;
        return regularMax;
    }

    public static boolean isEquipment(Item item) {
        // Subclasses of these types also count as equipment; every other item class falls through
        // to the regular limit.
        return item instanceof SwordItem
                || item instanceof AxeItem
                || item instanceof PickaxeItem
                || item instanceof ShovelItem
                || item instanceof HoeItem
                || item instanceof ArmorItem
                || item instanceof ShieldItem
                || item instanceof BowItem
                || item instanceof CrossbowItem
                || item instanceof TridentItem;
    }

    public static boolean isPotion(Item item) {
        return item instanceof PotionItem;
    }

    private static int clamp(int val) {
        return Math.max(1, Math.min(val, ABSOLUTE_MAX));
    }

    public static void loadForWorld(MinecraftServer server) {
        try {
            Path configPath = server.getWorldPath(LevelResource.ROOT).resolve("qualavio.json");

            if (Files.exists(configPath)) {
                try (Reader reader = Files.newBufferedReader(configPath)) {
                    JsonObject obj = GsonHelper.parse(reader);
                    // Each key falls back on its own, so a file holding only regularItemsMax keeps
                    // potions and equipment at 1; malformed JSON throws and ends in the defaults
                    // below.
                    int reg = GsonHelper.getAsInt(obj, "regularItemsMax", 64);
                    int pot = GsonHelper.getAsInt(obj, "potionsMax", 1);
                    int equip = GsonHelper.getAsInt(obj, "equipmentMax", 1);
                    setValues(reg, pot, equip);
                }
                // Reached only after a successful read, so a thrown exception skips it and lands
                // on the defaults.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setValues(64, 1, 1);
    }

    public static void saveForWorld(MinecraftServer server, int reg, int pot, int equip) {
        // Values go into memory before the write, so a failed write still changes the running
        // world's limits but not what the next load reads.
        setValues(reg, pot, equip);
        try {
            Path configPath = server.getWorldPath(LevelResource.ROOT).resolve("qualavio.json");
            JsonObject obj = new JsonObject();
            // Stores the clamped fields rather than the raw arguments, so the file never holds a
            // value below 1.
            obj.addProperty("regularItemsMax", regularMax);
            obj.addProperty("potionsMax", potionMax);
            obj.addProperty("equipmentMax", equipmentMax);

            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(obj, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
