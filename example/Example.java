// The start: plays the host for one run of the mod. Arguments: world folder, regular, potion and equipment limits.

import com.qualavio.QualaVioMod;
import com.qualavio.config.QualaVioConfig;

import java.nio.file.*;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Runs the mod once on the client dist and prints what the host would see: the starting limits,
 * the settings screen after its boxes are filled, the limits and qualavio.json after Apply, and a
 * tooltip with and without Shift.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The dist is chosen before the mod is constructed, the same order both tests use, so the
        // mod is built as on a client.
        FMLEnvironment.dist = Dist.CLIENT;
        EventBus modBus = new EventBus();
        new QualaVioMod(modBus, new ModContainer());
        // Posted before anything is sent, so the payload types exist before the command below
        // sends one.
        modBus.post(new RegisterPayloadHandlersEvent());

        // args[0] is the world folder, created if absent so that Apply can write qualavio.json
        // into it.
        Path world = Files.createDirectories(Path.of(args[0]));
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        // These are the defaults, 64/1/1, unless the folder already holds a qualavio.json.
        System.out.println("Limits at start: " + limits());
        var player = server.login();
        player.permissionLevel = 4; // the world's owner
        // Running the command as this player makes the local client show the settings screen as
        // minecraft.screen.
        server.commands.execute("qualavio", new CommandSourceStack(player));

        var minecraft = Minecraft.getInstance();
        var screen = minecraft.screen;
        // args[1] to args[3] fill the three boxes in order: regular, potion, equipment. Fewer
        // arguments throw ArrayIndexOutOfBoundsException.
        int arg = 1;
        for (var widget : screen.renderables) {
            if (widget instanceof EditBox box) {
                // setValue goes through the box's filter, so text the box refuses leaves the box's
                // earlier value.
                box.setValue(args[arg++]);
            }
        }
        var gfx = new GuiGraphics();
        screen.render(gfx, 0, 0, 0);
        // Each recorded line starts with a y and an x padded to four places. A plain string sort
        // therefore lists the lines top to bottom, then left to right, for non-negative positions.
        gfx.drawn.stream().sorted().forEach(System.out::println);
        ((Button) screen.renderables.get(18)).onPress(); // Apply
        System.out.println("Limits after Apply: " + limits() + "\n" + Files.readString(world.resolve("qualavio.json")));

        for (boolean shift : new boolean[] { false, true }) {
            minecraft.shiftDown = shift;
            var tooltip = NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new Item(), 1234567), new ArrayList<>()));
            System.out.println("Tooltip, Shift " + shift + ": " + tooltip.getToolTip().get(0).getString());
        }

        server.players.remove(player);
        // A client logout puts the limits back to the defaults, as clientLogoutRestoresDefaults
        // checks.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.stop();
    }

    /**
     * Joined as regular/potion/equipment, for example 64/1/1 for the defaults.
     */
    static String limits() {
        return QualaVioConfig.getRegularMax() + "/" + QualaVioConfig.getPotionMax() + "/" + QualaVioConfig.getEquipmentMax();
    }
}
