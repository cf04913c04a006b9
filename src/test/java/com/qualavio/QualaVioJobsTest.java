/*
 * Exercises the mod's jobs on the client dist as the host and the player start them. The mod is
 * constructed once for the class; each test then opens a server on a temporary world folder, with
 * or without a qualavio.json. Tests log players in, run /qualavio, type into the screen's boxes
 * and press its buttons, then check three things: the static limits in QualaVioConfig, the
 * payloads each ServerPlayer recorded, and the file in the world folder. Mixin handlers are called
 * directly by reflection. The client screen is cleared after each test so none leaks into the
 * next.
 */
package com.qualavio;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.qualavio.client.QualaVioScreen;
import com.qualavio.config.QualaVioConfig;
import com.qualavio.mixin.*;
import com.qualavio.network.*;
import com.qualavio.util.NumberFormatter;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The jobs on the client dist, started as the host and the player start them. */
class QualaVioJobsTest {

    /**
     * Every field differs from the defaults 64/1/1, so a test can tell whether the file was read;
     * 5000 also shows as 5k on the screen.
     */
    static final String SAVED = "{\"regularItemsMax\": 5000, \"potionsMax\": 16, \"equipmentMax\": 2}";

    @TempDir
    Path world;
    /**
     * Holds the server that openWorld last started; stopServer stops this one.
     */
    MinecraftServer server;

    @BeforeAll
    static void loadMod() {
        // Runs once for the class; the dist is set first so the mod is built as on a client.
        FMLEnvironment.dist = Dist.CLIENT;
        EventBus modBus = new EventBus();
        new QualaVioMod(modBus, new ModContainer());
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    @BeforeEach
    void openWorld() throws Exception {
        // Every test starts on a world with no qualavio.json; tests that need one call openWorld
        // again.
        openWorld(null);
    }

    // The host opens the world with this qualavio.json, or with none.
    void openWorld(String json) throws Exception {
        Path file = world.resolve("qualavio.json");
        // Deleted first, so a file from an earlier openWorld or from Apply in the same test does
        // not carry over.
        Files.deleteIfExists(file);
        if (json != null) {
            Files.writeString(file, json);
        }
        server = new MinecraftServer(world);
        server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
        // The single Minecraft instance outlives each test, so its screen is cleared here.
        Minecraft.getInstance().setScreen(null);
    }

    static List<Integer> limits() {
        return List.of(QualaVioConfig.getRegularMax(), QualaVioConfig.getPotionMax(), QualaVioConfig.getEquipmentMax());
    }

    /**
     * A null player runs the command as the console. The cast assumes the screen the client shows
     * afterwards is the settings screen.
     */
    QualaVioScreen openScreen(ServerPlayer player) throws CommandSyntaxException {
        server.commands.execute("qualavio", new CommandSourceStack(player));
        return (QualaVioScreen) Minecraft.getInstance().screen;
    }

    // Widgets in the order the screen adds them: each box and its five presets, then Apply, Reset and Done.
    static EditBox box(QualaVioScreen screen, int i) {
        // Box i sits at index 6 × i: box 0 at 0, box 1 at 6, box 2 at 12.
        return (EditBox) screen.renderables.get(i * 6);
    }

    static List<String> values(QualaVioScreen screen) {
        return IntStream.range(0, 3).mapToObj(i -> box(screen, i).getValue()).toList();
    }

    static Button button(QualaVioScreen screen, int i) {
        return (Button) screen.renderables.get(i);
    }

    @Test
    void payloadsCrossTheirCodecsInTheirDirectionsOnly() {
        // The limits are already 7/8/9 on the next line, so the client applies this payload as it
        // is delivered.
        PacketDistributor.sendToPlayer(server.login(), new UpdateConfigPayload(7, 8, 9));
        assertEquals(List.of(7, 8, 9), limits());
        // OpenGuiPayload goes only from server to client; sending it the other way throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PacketDistributor.sendToServer(new OpenGuiPayload()));
    }

    @Test
    void commandOpensTheScreenForAPlayerOnly() throws Exception {
        // The console has no player, so the command throws and no screen opens.
        assertThrows(CommandSyntaxException.class, () -> openScreen(null));
        assertNull(Minecraft.getInstance().screen);
        assertNotNull(openScreen(server.login()));
    }

    @Test
    void screenFillsItsBoxesAndSendsNothingButApply() throws Exception {
        openWorld(SAVED);
        var player = server.login();
        var screen = openScreen(player);
        var gfx = new GuiGraphics();
        screen.render(gfx, 0, 0, 0);
        // Keeps the drawn lines that contain " = " and takes the text after it. The labels show
        // the saved limits in shorthand, so 5000 appears as 5k.
        assertEquals(List.of("5k", "16", "2"), gfx.drawn.stream().filter(s -> s.contains(" = ")).map(s -> s.split(" = ")[1]).toList());
        box(screen, 0).setValue("12a");
        box(screen, 1).setValue("123456789012");
        // Box 0 refused "12a" and kept 5000; box 1 cut the twelve digits to ten.
        assertEquals(List.of("5000", "1234567890", "2"), values(screen));
        for (int i = 0; i < 15; i++) {
            // Preset i belongs to box i/5 and sits at index i + 1 + i/5. For example, i = 0 gives
            // 1, i = 4 gives 5, i = 5 gives 7 (skipping box 1 at 6), and i = 14 gives 17.
            Button preset = button(screen, i + 1 + i / 5);
            preset.onPress();
            // Each preset puts into its box the number its label shows in shorthand.
            assertEquals(preset.getMessage().getString(), NumberFormatter.format(Integer.parseInt(values(screen).get(i / 5))));
        }

        // Counted here so the last assert can show that Reset and Done sent nothing.
        int received = player.received.size();
        // Index 19 is Reset, which only refills the boxes with the defaults 64/1/1.
        button(screen, 19).onPress();
        assertEquals(List.of("64", "1", "1"), values(screen));
        // Index 20 is Done, which closes the screen.
        button(screen, 20).onPress();
        assertNull(Minecraft.getInstance().screen);
        assertEquals(received, player.received.size());
    }

    @Test
    void applyParsesSavesAndReachesEveryPlayer() throws Exception {
        var other = server.login();
        var player = server.login();
        // This is sent as the local client's player, the latest login, whose permission level is
        // still 0. The next line shows that other received only its login payload, so this update
        // reached no one.
        PacketDistributor.sendToServer(new UpdateConfigPayload(5, 5, 5));
        assertEquals(1, other.received.size());
        player.permissionLevel = 2;
        var screen = openScreen(player);
        box(screen, 0).setValue("");
        box(screen, 1).setValue("0");
        // Empty text becomes the default 64, 0 is raised to 1, and 9999999999 is held at
        // 2147483647.
        box(screen, 2).setValue("9999999999");
        button(screen, 18).onPress();

        assertNull(Minecraft.getInstance().screen);
        // Index 0 is other's login payload; index 1 is the broadcast update.
        assertEquals(new UpdateConfigPayload(64, 1, 2147483647), other.received.get(1));
        // player received its login payload, then the OpenGuiPayload from the command, then the
        // same update at index 2.
        assertEquals(other.received.get(1), player.received.get(2));
        assertEquals(List.of(64, 1, 2147483647), limits());
        // The file is written pretty-printed with a two-space indent and the fields in this order.
        assertEquals("{\n  \"regularItemsMax\": 64,\n  \"potionsMax\": 1,\n  \"equipmentMax\": 2147483647\n}",
                Files.readString(world.resolve("qualavio.json")));
    }

    @Test
    void eachWorldReadsItsOwnFileAndStopsAtDefaults() throws Exception {
        openWorld(SAVED);
        assertEquals(List.of(5000, 16, 2), limits());
        // With no file the defaults return, and reading does not create one.
        openWorld(null);
        assertEquals(List.of(64, 1, 1), limits());
        assertFalse(Files.exists(world.resolve("qualavio.json")));
        // Fields missing from the file keep their defaults.
        openWorld("{\"potionsMax\": 3}");
        assertEquals(List.of(64, 3, 1), limits());
        // Malformed JSON falls back to all three defaults.
        openWorld("{\"regularItemsMax\": 5000,");
        assertEquals(List.of(64, 1, 1), limits());
        openWorld(SAVED);
        // Stopping the server resets the limits as well.
        server.stop();
        assertEquals(List.of(64, 1, 1), limits());
    }

    @Test
    void loginSendsTheWorldsLimits() throws Exception {
        openWorld(SAVED);
        // A login sends exactly one payload, carrying the world's limits.
        assertEquals(List.of(new UpdateConfigPayload(5000, 16, 2)), server.login().received);
    }

    @Test
    void clientLogoutRestoresDefaults() throws Exception {
        openWorld(SAVED);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of(64, 1, 1), limits());
    }

    static List<String> tooltip(int count, boolean shift) {
        // Sets the Shift state that Screen.hasShiftDown reads, then returns the lines as plain
        // strings with their § codes kept.
        Minecraft.getInstance().shiftDown = shift;
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new Item(), count), new ArrayList<>()))
                .getToolTip().stream().map(Component::getString).toList();
    }

    @Test
    void tooltipShowsTheExactCountWithShiftAndAHintForLargeStacks() {
        // With Shift, 1,234,567 shows grouped with commas.
        assertEquals(List.of("§7Количество: §e1,234,567"), tooltip(1234567, true));
        assertEquals(List.of("§8[Shift: точное количество]"), tooltip(1000, false));
        // Without Shift the hint appears from 1000 up, not at 999; a count of 0 shows nothing even
        // with Shift.
        assertEquals(List.of(), tooltip(999, false));
        assertEquals(List.of(), tooltip(0, true));
    }

    @Test
    void stackLimitsFollowTheItemKind() throws Exception {
        openWorld(SAVED);
        // Sword, armour and bow take the equipment limit 2, a potion takes 16, and a plain item
        // takes the regular 5000.
        assertEquals(List.of(2, 2, 2, 16, 5000), Stream.of(new SwordItem(), new ArmorItem(), new BowItem(), new PotionItem(), new Item())
                .map(QualaVioConfig::getMaxForItem).toList());
    }

    // Calls the mixin's handler as the woven code would.
    static CallbackInfoReturnable<?> callHandler(Class<?> mixin, Object... args) throws Exception {
        // The true argument makes the callback cancellable, so a setReturnValue in the handler
        // cancels it and isCancelled reports that.
        var cir = new CallbackInfoReturnable<>("handler", true);
        // Picks the first non-synthetic declared method, so each mixin passed here must declare
        // exactly one.
        var handler = Stream.of(mixin.getDeclaredMethods()).filter(m -> !m.isSynthetic()).findFirst().orElseThrow();
        handler.setAccessible(true);
        var withCir = Arrays.copyOf(args, args.length + 1);
        withCir[args.length] = cir;
        // The receiver is null, so the handler must be static or invoke throws.
        handler.invoke(null, withCir);
        return cir;
    }

    @Test
    void codecMixinWidensOnlyTheStackCountRange() throws Exception {
        // Called with bounds 1 and 99, the handler returns a codec that accepts 2147483647 and
        // still rejects 0.
        var codec = (Codec<?>) callHandler(ExtraCodecsMixin.class, 1, 99).getReturnValue();
        assertEquals(Optional.of(2147483647), codec.parse(2147483647).result());
        assertEquals(Optional.empty(), codec.parse(0).result());
        // With a lower bound of 0 the handler does not cancel, leaving the original method's
        // result.
        assertFalse(callHandler(ExtraCodecsMixin.class, 0, 99).isCancelled());
    }

    @Test
    void droppedStacksOver64RenderFive() throws Exception {
        // The handler returns 5 for a count of 65 and does not cancel at 64.
        assertEquals(5, callHandler(ItemEntityRendererMixin.class, 65).getReturnValue());
        assertFalse(callHandler(ItemEntityRendererMixin.class, 64).isCancelled());
    }

    @Test
    void shorthandAtItsBoundaries() {
        // Counts below 1000 print in full, then k, m and b cut down rather than rounded (999999
        // gives 999k, 2147483646 gives 2b), and Integer.MAX_VALUE prints as MAX.
        assertEquals("999 1k 999k 1m 999m 1b 2b MAX", IntStream.of(999, 1000, 999999, 1000000, 999999999, 1000000000, 2147483646, 2147483647)
                .mapToObj(NumberFormatter::format).collect(Collectors.joining(" ")));
    }
}
