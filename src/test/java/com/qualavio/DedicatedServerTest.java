/*
 * Checks the packaging first: mods.toml must name the @Mod id and the mixin config, and the mixins
 * file must list the renderer mixin under client only. Then the mod is loaded with the dist set to
 * DEDICATED_SERVER. On that dist a tooltip event adds nothing, and a client logout leaves the
 * regular limit that the world's qualavio.json set.
 */
package com.qualavio;

import static org.junit.jupiter.api.Assertions.*;

import com.qualavio.config.QualaVioConfig;

import java.nio.file.*;
import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Mod load; on a dedicated server the client's listeners stay out. */
class DedicatedServerTest {

    static String resource(String name) throws Exception {
        // Decodes with the platform charset. A resource missing from the classpath makes
        // getResourceAsStream return null and this line throw NullPointerException.
        return new String(QualaVioMod.class.getResourceAsStream(name).readAllBytes());
    }

    @Test
    void modLoadsWithoutClientListeners(@TempDir Path world) throws Exception {
        String toml = resource("/META-INF/neoforge.mods.toml");
        assertTrue(toml.contains("modId=\"" + QualaVioMod.class.getAnnotation(Mod.class).value() + "\""));
        assertTrue(toml.contains("config=\"qualavio.mixins.json\""));
        // This is an exact text match, so any change to spacing or order in the mixins file fails
        // the test.
        assertTrue(resource("/qualavio.mixins.json").contains(
                "\"mixins\": [\"ExtraCodecsMixin\", \"ItemStackMixin\"],\n  \"client\": [\"ItemEntityRendererMixin\"]"));

        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new QualaVioMod(new EventBus(), new ModContainer());
        // 5000 differs from the default 64, so the final assert can tell the file was read.
        Files.writeString(world.resolve("qualavio.json"), "{\"regularItemsMax\": 5000}");
        new MinecraftServer(world).start();
        var tooltip = NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new Item(), 5000), new ArrayList<>()));
        // 5000 is above the hint threshold seen in QualaVioJobsTest, so an empty list shows that
        // no tooltip listener ran.
        assertTrue(tooltip.getToolTip().isEmpty());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // On the client dist the same logout resets the limit to 64; here it stays 5000.
        assertEquals(5000, QualaVioConfig.getRegularMax());
    }
}
