/*
 * Builds the spirit factory's menu: each process gets an input slot and an output slot, placed by
 * tier so they line up with the progress bars the screen draws. The player inventory sits at y 85
 * and shifts right for the widest tier. addProcessSlots takes any factory tile, so it can serve
 * other factory menus too.
 */
package com.example.mekanismmagic.container;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.blockentity.NativeSpiritFactoryBlockEntity;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryLayout;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.factory.TileEntityFactory;

import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class NativeSpiritFactoryContainer extends MekanismTileContainer<NativeSpiritFactoryBlockEntity> {
    public NativeSpiritFactoryContainer(int id, Inventory inventory, NativeSpiritFactoryBlockEntity tile) {
        super(NativeMekanismRegistries.SPIRIT_FACTORY_CONTAINER, id, inventory, tile);
        addProcessSlots(slots, tile);
    }

    /** Each process's input above its progress bar and its output below, where the spirit factory's screen draws the bars. */
    static void addProcessSlots(List<Slot> slots, TileEntityFactory<?> tile) {
        // The first `processes` slots in this list are read as the inputs and the next `processes`
        // as the outputs.
        List<IInventorySlot> machine = tile.getInventorySlots(null);
        int processes = tile.tier.processes;
        for (int process = 0; process < processes; process++) {
            // Each tier has its own start and spacing. For ADVANCED, process 2 gives x = 1 + 35 +
            // 2 * 26 = 88.
            int x = 1 + switch (tile.tier) {
                case BASIC -> 55 + process * 38;
                case ADVANCED -> 35 + process * 26;
                case ELITE -> 29 + process * 19;
                case ULTIMATE -> 27 + process * 19;
            };
            slots.add(new InventoryContainerSlot(machine.get(process), x, 13));
            // The output takes index processes + process, so it pairs with the input of the same
            // process directly below it.
            slots.add(new InventoryContainerSlot(machine.get(processes + process), x, 57));
        }
    }

    @Override
    protected int getInventoryYOffset() {
        return 85;
    }

    @Override
    protected int getInventoryXOffset() {
        return ImbuementFactoryLayout.standardInventoryX(tile.tier);
    }
}
