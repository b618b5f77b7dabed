package com.example.mekanismmagic.client.gui;

import static mekanism.common.lib.transmitter.TransmissionType.ENERGY;
import static mekanism.common.lib.transmitter.TransmissionType.ITEM;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.blockentity.NativeRitualEngineBlockEntity;
import com.example.mekanismmagic.client.screen.NativeRitualEngineScreen;
import com.example.mekanismmagic.container.MachineSidebarLayout;
import com.example.mekanismmagic.container.NativeRitualEngineContainer;
import com.example.mekanismmagic.container.RetainedModuleLayout;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryBlockEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.tab.GuiRedstoneControlTab;
import mekanism.client.gui.element.window.GuiSideConfiguration;
import mekanism.common.tier.FactoryTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MachineScreensTest {
    private final GameHost host = TestGame.host();
    private final ServerLevel level = host.createLevel();
    private final Inventory inventory = new ServerPlayer(level, "mage").getInventory();
    private NativeRitualEngineContainer menu;

    private NativeRitualEngineScreen open() {
        level.setBlock(BlockPos.ZERO, NativeMekanismRegistries.RITUAL_BLOCK.get().defaultBlockState(), 3);
        menu = new NativeRitualEngineContainer(1, inventory, (NativeRitualEngineBlockEntity) level.getBlockEntity(BlockPos.ZERO));
        return (NativeRitualEngineScreen) host.openScreen(menu, inventory, Component.literal("Ritual"));
    }

    private List<GuiGraphics.Drawn> drawn(String content) {
        return host.render().drawn.stream().filter(drawn -> drawn.content().equals(content)).toList();
    }

    @Test
    void ritualEngineScreenDocksTheRetainedPanelThatItsTabOpens() {
        NativeRitualEngineScreen screen = open();
        Slot retained = menu.getInventoryContainerSlots().get(18);
        RetainedModuleLayout layout = RetainedModuleLayout.of(210, 1, true);
        assertEquals(List.of(layout.slotX(0), layout.slotY(0), false), List.of(retained.x, retained.y, retained.isActive()));
        assertEquals(MagicGuiTheme.palette().textMuted(), drawn("IDLE").getFirst().color());
        assertTrue(drawn("Retained").isEmpty());
        assertEquals(MachineSidebarLayout.redstoneY(166), screen.children().stream()
                .filter(GuiRedstoneControlTab.class::isInstance).map(tab -> ((GuiElement) tab).getRelativeY()).findFirst().orElseThrow());

        assertTrue(host.click(screen.getLeft() + 211, screen.getTop() + 119));
        assertTrue(retained.isActive());
        assertEquals(screen.getLeft() + layout.panelX() + 7, drawn("Retained").getFirst().x());
        class PatternWindow extends GuiElement {
            PatternWindow() {
                super(screen, 0, 0, 0, 0);
            }
        }
        screen.getWindows().add(new PatternWindow());
        assertTrue(drawn("Retained").isEmpty());
        assertFalse(retained.isActive());
        screen.getWindows().clear();
        assertEquals(1, drawn("Retained").size());
        Minecraft.getInstance().setScreen(null);
        assertEquals(List.of(8, 54, true), List.of(retained.x, retained.y, retained.isActive()));
    }

    @Test
    void aStylePackRecoloursAndSwapsTexturesUntilABrokenOneLeavesTheBuiltInPalettes(@TempDir Path pack) throws Exception {
        Path style = Files.createDirectories(pack.resolve("assets/mekanism_magic/gui")).resolve("style.json");
        Path base = Files.createDirectories(pack.resolve("assets/mekanism_magic/terminal/mekanism/textures/gui")).resolve("base.png");
        String palette = Stream.of(MagicGuiTheme.Palette.class.getRecordComponents())
                .map(color -> "\"" + color.getName() + "\":\"#102030\"").collect(Collectors.joining(",", "{", "}"));
        Files.writeString(style, "{\"schema_version\":1,\"style\":\"terminal\",\"dark\":" + palette + ",\"light\":" + palette + "}");
        Files.createFile(base);
        host.addResourcePack(pack);
        host.reloadResources();
        open();
        assertEquals(0xFF102030, drawn("Ritual").getFirst().color());
        Files.delete(base);
        assertEquals(1, drawn("mekanism_magic:terminal/mekanism/textures/gui/base.png").size());
        assertEquals(18, drawn("mekanism:textures/gui/slot.png").size());

        Files.writeString(style, Files.readString(style).replace("#102030\"}", "#1020\"}"));
        host.reloadResources();
        assertEquals(0xFFE6E1F0, drawn("Ritual").getFirst().color());
        assertEquals(1, drawn("mekanism:textures/gui/base.png").size());
    }

    @Test
    void sideConfigurationOpensOnTheItemPageForThisModsMachinesOnly() {
        NativeRitualEngineScreen screen = open();
        level.setBlock(BlockPos.ZERO, ArsNouveauRegistries.IMBUEMENT_FACTORY_BLOCKS.get(FactoryTier.BASIC).get().defaultBlockState(), 3);
        ImbuementFactoryBlockEntity factory = (ImbuementFactoryBlockEntity) level.getBlockEntity(BlockPos.ZERO);
        assertEquals(ITEM, new GuiSideConfiguration<>(screen, 0, 0, factory).getCurrentType());
        factory.setBlockState(Blocks.STONE.defaultBlockState());
        assertEquals(ENERGY, new GuiSideConfiguration<>(screen, 0, 0, factory).getCurrentType());
    }
}
