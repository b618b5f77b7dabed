/*
 * Drives the mod's machine screens through a real client host. Each test gets its own level and
 * player, places blocks at the origin and activates them through use, and opens the ritual engine
 * through open. It then reads back what was rendered via drawn, which matches draws by their
 * content string, whether that is text or a texture id. The tests cover the retained-module panel,
 * menu and screen opening, style packs, the side configuration's starting page, the spirit
 * factory's progress bars and the readout widget.
 */
package com.example.mekanismmagic.client.gui;

import static mekanism.common.lib.transmitter.TransmissionType.ENERGY;
import static mekanism.common.lib.transmitter.TransmissionType.ITEM;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.blockentity.NativeSpiritFactoryBlockEntity;
import com.example.mekanismmagic.client.screen.ImbuementFactoryScreen;
import com.example.mekanismmagic.client.screen.NativeRitualEngineScreen;
import com.example.mekanismmagic.client.screen.NativeSpiritFactoryScreen;
import com.example.mekanismmagic.container.MachineSidebarLayout;
import com.example.mekanismmagic.container.NativeSpiritFactoryContainer;
import com.example.mekanismmagic.container.RetainedModuleLayout;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryBlockEntity;
import com.klikli_dev.occultism.crafting.recipe.SpiritRecipe;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.client.gui.GuiConfigurableTile;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.tab.GuiRedstoneControlTab;
import mekanism.client.gui.element.window.GuiSideConfiguration;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tier.FactoryTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MachineScreensTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets a fresh
     * level, player and inventory from the shared host.
     */
    private final GameHost host = TestGame.host();
    private final ServerLevel level = host.createLevel();
    private final ServerPlayer player = new ServerPlayer(level, "mage");
    private final Inventory inventory = player.getInventory();
    /**
     * Set by open() to the menu the ritual engine opened; it stays null in tests that never call
     * open().
     */
    private MekanismTileContainer<?> menu;

    /** The player uses the block placed at the origin. */
    private InteractionResult use(Block block) {
        // Flag 3 makes the level notify neighbours and send the change to clients, so a block
        // entity exists at the origin before the block is used.
        level.setBlock(BlockPos.ZERO, block.defaultBlockState(), 3);
        // The block state is used directly with a hit at the origin facing up, and no item is
        // involved. The caller reads the menu and screen that this opens.
        return block.defaultBlockState().useWithoutItem(level, player, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, BlockPos.ZERO, false));
    }

    private NativeRitualEngineScreen open() {
        use(NativeMekanismRegistries.RITUAL_BLOCK.get());
        // The player's open menu is cast to a Mekanism tile container, so a ritual engine that
        // failed to open would throw here.
        menu = (MekanismTileContainer<?>) player.containerMenu;
        return (NativeRitualEngineScreen) Minecraft.getInstance().screen;
    }

    private List<GuiGraphics.Drawn> drawn(String content) {
        // Each call renders a new frame, so the result reflects the screen's state at that moment,
        // not a cached one.
        return host.render().drawn.stream().filter(drawn -> drawn.content().equals(content)).toList();
    }

    @Test
    void ritualEngineScreenDocksTheRetainedPanelThatItsTabOpens() {
        NativeRitualEngineScreen screen = open();
        // Index 18 among the container slots is the retained-module slot, whose placement is
        // checked against the layout below.
        Slot retained = menu.getInventoryContainerSlots().get(18);
        RetainedModuleLayout layout = RetainedModuleLayout.of(210, 1, true);
        // While the panel is closed, the slot already sits at the panel's first slot position but
        // is inactive, so it neither draws nor takes clicks.
        assertEquals(List.of(layout.slotX(0), layout.slotY(0), false), List.of(retained.x, retained.y, retained.isActive()));
        // With no work running, the status reads IDLE in the palette's muted text colour, and the
        // closed panel draws no title.
        assertEquals(MagicGuiTheme.palette().textMuted(), drawn("IDLE").getFirst().color());
        assertTrue(drawn("Retained").isEmpty());
        // The redstone tab's relative y must match the sidebar rule for an image height of 186,
        // which is 157 according to LayoutTest.
        assertEquals(MachineSidebarLayout.redstoneY(186), screen.children().stream()
                .filter(GuiRedstoneControlTab.class::isInstance).map(tab -> ((GuiElement) tab).getRelativeY()).findFirst().orElseThrow());

        // Clicking the module tab at (211, 143) inside the image must be consumed and must open
        // the panel, which activates the slot.
        assertTrue(host.click(screen.getLeft() + 211, screen.getTop() + 143));
        assertTrue(retained.isActive());
        menu.setCarried(new ItemStack(Items.STONE));
        // A click just inside the panel's top-left corner counts as inside the screen, so the
        // carried stone is kept.
        host.click(screen.getLeft() + layout.panelX() + 1, screen.getTop() + layout.panelY() + 1);
        assertFalse(menu.getCarried().isEmpty());
        // A click 60 pixels left of the image falls outside both the screen and the docked panel,
        // so the carried stack is thrown out.
        host.click(screen.getLeft() - 60, screen.getTop());
        assertTrue(menu.getCarried().isEmpty());
        // The panel title is drawn 7 pixels in from the panel's left edge.
        assertEquals(screen.getLeft() + layout.panelX() + 7, drawn("Retained").getFirst().x());
        // A bare window element stands in for any window the screen opens; an open window must
        // hide the docked panel and deactivate its slot.
        class PatternWindow extends GuiElement {
            PatternWindow() {
                super(screen, 0, 0, 0, 0);
            }
        }
        screen.getWindows().add(new PatternWindow());
        assertTrue(drawn("Retained").isEmpty());
        assertFalse(retained.isActive());
        screen.getWindows().clear();
        // Once the windows list is empty the panel draws again, and its title is drawn exactly
        // once.
        assertEquals(1, drawn("Retained").size());
        Minecraft.getInstance().setScreen(null);
        // Closing the screen returns the slot to the menu's own position (8, 54) and makes it
        // active again, so the menu works without the screen's docking.
        assertEquals(List.of(8, 54, true), List.of(retained.x, retained.y, retained.isActive()));
    }

    @Test
    void usingAMachineOpensItsMenuAndItsScreenButStoneOpensNothing() {
        Map<Block, Class<? extends GuiConfigurableTile<?, ?>>> screens = Map.of(NativeMekanismRegistries.RITUAL_BLOCK.get(), NativeRitualEngineScreen.class,
                NativeMekanismRegistries.SPIRIT_FACTORY_BLOCKS.get(FactoryTier.ELITE).get(), NativeSpiritFactoryScreen.class,
                ArsNouveauRegistries.IMBUEMENT_FACTORY_BLOCKS.get(FactoryTier.BASIC).get(), ImbuementFactoryScreen.class);
        // Each machine is placed at the origin in turn, replacing the previous one. The menu and
        // the opened screen must both point at the block entity now at that position, and the
        // screen must be the expected class.
        screens.forEach((block, screen) -> {
            assertEquals(InteractionResult.SUCCESS, use(block));
            BlockEntity tile = level.getBlockEntity(BlockPos.ZERO);
            assertEquals(List.of(tile, tile), List.of(((MekanismTileContainer<?>) player.containerMenu).getTileEntity(),
                    assertInstanceOf(screen, Minecraft.getInstance().screen).getTileEntity()));
        });
        AbstractContainerMenu last = player.containerMenu;
        // Stone has no menu, so using it passes and the previously open menu stays as it was.
        assertEquals(InteractionResult.PASS, use(Blocks.STONE));
        assertSame(last, player.containerMenu);
    }

    @Test
    void aStylePackRecoloursAndSwapsTexturesUntilABrokenOneLeavesTheBuiltInPalettes(@TempDir Path pack) throws Exception {
        Path style = Files.createDirectories(pack.resolve("assets/mekanism_magic/gui")).resolve("style.json");
        Path base = Files.createDirectories(pack.resolve("assets/mekanism_magic/terminal/mekanism/textures/gui")).resolve("base.png");
        // Builds one JSON object that sets every Palette record component to the same colour, so
        // the check holds whichever colour the title uses.
        String palette = Stream.of(MagicGuiTheme.Palette.class.getRecordComponents())
                .map(color -> "\"" + color.getName() + "\":\"#102030\"").collect(Collectors.joining(",", "{", "}"));
        // Both the dark and light palettes get the same values, so the result does not depend on
        // the current theme.
        Files.writeString(style, "{\"schema_version\":1,\"style\":\"terminal\",\"dark\":" + palette + ",\"light\":" + palette + "}");
        // An empty file is enough to make the terminal style's base texture path exist in the
        // pack.
        Files.createFile(base);
        host.addResourcePack(pack);
        host.reloadResources();
        open();
        // The six-digit colour is read with full alpha, so #102030 is drawn as 0xFF102030.
        assertEquals(0xFF102030, drawn("Ritual Engine").getFirst().color());
        // The style stays as loaded until the next reload, so deleting the texture file still
        // leaves one draw of the terminal base path, and slots keep Mekanism's own slot texture,
        // 18 draws.
        Files.delete(base);
        assertEquals(1, drawn("mekanism_magic:terminal/mekanism/textures/gui/base.png").size());
        assertEquals(18, drawn("mekanism:textures/gui/slot.png").size());

        // Replacing every match turns the last colour of both palettes into a four-digit value.
        // After the reload the whole style is dropped: the title returns to the built-in colour
        // and the base texture to Mekanism's.
        Files.writeString(style, Files.readString(style).replace("#102030\"}", "#1020\"}"));
        host.reloadResources();
        assertEquals(0xFFE6E1F0, drawn("Ritual Engine").getFirst().color());
        assertEquals(1, drawn("mekanism:textures/gui/base.png").size());
    }

    @Test
    void sideConfigurationOpensOnTheItemPageForThisModsMachinesOnly() {
        NativeRitualEngineScreen screen = open();
        level.setBlock(BlockPos.ZERO, ArsNouveauRegistries.IMBUEMENT_FACTORY_BLOCKS.get(FactoryTier.BASIC).get().defaultBlockState(), 3);
        ImbuementFactoryBlockEntity factory = (ImbuementFactoryBlockEntity) level.getBlockEntity(BlockPos.ZERO);
        // The side configuration starts on the item page for this mod's factory. Once the block
        // entity reports a stone block state, it starts on the energy page instead.
        assertEquals(ITEM, new GuiSideConfiguration<>(screen, 0, 0, factory).getCurrentType());
        factory.setBlockState(Blocks.STONE.defaultBlockState());
        assertEquals(ENERGY, new GuiSideConfiguration<>(screen, 0, 0, factory).getCurrentType());
    }

    @Test
    void spiritFactoryScreenDrawsABarPerProcessAndFollowsTheFactory() {
        for (FactoryTier tier : FactoryTier.values()) {
            // The origin is cleared to air before each tier's factory is placed, so every tier
            // starts from an empty position.
            level.setBlock(BlockPos.ZERO, Blocks.AIR.defaultBlockState(), 3);
            level.setBlock(BlockPos.ZERO, NativeMekanismRegistries.SPIRIT_FACTORY_BLOCKS.get(tier).get().defaultBlockState(), 3);
            NativeSpiritFactoryBlockEntity factory = (NativeSpiritFactoryBlockEntity) level.getBlockEntity(BlockPos.ZERO);
            NativeSpiritFactoryScreen screen = (NativeSpiritFactoryScreen) host.openScreen(
                    new NativeSpiritFactoryContainer(1, inventory, factory), inventory, Component.literal("Spirits"));
            // Bar positions are taken relative to the screen's left edge, so the check does not
            // depend on where the window is centred.
            List<Integer> bars = drawn("mekanism:textures/gui/progress/down.png").stream().map(bar -> bar.x() - screen.getLeft()).toList();
            assertEquals(tier.processes, bars.size());
            if (tier == FactoryTier.BASIC) {
                // For the basic tier's three processes the bars sit 38 pixels apart, at x 59, 97
                // and 135.
                assertEquals(List.of(59, 97, 135), bars);
                level.getRecipeManager().addRecipe(new RecipeHolder<>(ResourceLocation.parse("test:crush"),
                        new SpiritRecipe(SpiritRecipe.CRUSHING, Ingredient.of(Items.STONE), new ItemStack(Items.BOOK), null)));
                factory.getInventorySlots(null).getFirst().setStack(new ItemStack(Items.STONE, 2));
                factory.getEnergyContainer().insert(10_000, Action.EXECUTE, AutomationType.EXTERNAL);
                assertEquals(1, drawn("IDLE").size());
                level.tick();
                level.tick();
                // After two ticks the status reads RUNNING, and the last usage shows 50 energy.
                assertEquals(List.of(1, 50L), List.of(drawn("RUNNING").size(), factory.getLastUsage()));
                int title = drawn("Spirits").getFirst().color();
                // The control 25 pixels left of the image toggles the theme: the title colour must
                // change and the theme must report light. The second click toggles it again before
                // the next tier.
                assertTrue(host.click(screen.getLeft() - 25, screen.getTop() + 7));
                assertTrue(MagicGuiTheme.isLight() && drawn("Spirits").getFirst().color() != title);
                host.click(screen.getLeft() - 25, screen.getTop() + 7);
            }
        }
    }

    @Test
    void readoutCutsItsValueToFitAndDropsRepeatedTooltipLines() {
        // A 40-pixel-wide readout whose value is too long to fit, with a tooltip that repeats the
        // line "x".
        GuiMachineReadout readout = GuiMachineReadout.line(open(), 0, 0, 40, 14, () -> Component.literal("Rate"),
                () -> Component.literal("123456789"), () -> 0xFF8040, () -> List.of(Component.literal("Rate: 123456789"), Component.literal("x"), Component.literal("x")));
        GuiGraphics graphics = new GuiGraphics();
        readout.renderForeground(graphics, 0, 0);
        // The value is cut and ends in an ellipsis, so only "123…" is drawn.
        assertEquals(List.of("123…"), graphics.drawnText);
        readout.updateTooltip(0, 0);
        // The tooltip keeps the first of any identical lines, so the two "x" lines become one.
        assertEquals("Rate: 123456789\nx", readout.getTooltip().message().getString());
        // The readout only displays information and does not take mouse clicks.
        assertFalse(readout.mouseClicked(readout.getX(), readout.getY(), 0));
        // compact keeps one decimal for 1,234 and 2,500,000 (1.2k, 2.5M) but none for 12,345
        // (12k).
        assertEquals(List.of("1.2k", "12k", "2.5M"), List.of(GuiMachineReadout.compact(1_234), GuiMachineReadout.compact(12_345), GuiMachineReadout.compact(2_500_000)));
        assertEquals(0xFF8C4623, GuiMachineReadout.textAccent(0xFF8040, true));
    }
}
