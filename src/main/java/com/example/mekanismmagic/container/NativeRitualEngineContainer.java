/*
 * Sets up the ritual engine's menu by adding one slot for each of the tile's first 19 logical
 * slots on a nine-wide grid above the player inventory, which sits at the simple panel's offset.
 */
package com.example.mekanismmagic.container;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.blockentity.NativeRitualEngineBlockEntity;

import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.inventory.container.tile.MekanismTileContainer;

import net.minecraft.world.entity.player.Inventory;

public final class NativeRitualEngineContainer extends MekanismTileContainer<NativeRitualEngineBlockEntity> {
    public NativeRitualEngineContainer(int id, Inventory inventory, NativeRitualEngineBlockEntity tile) {
        super(NativeMekanismRegistries.RITUAL_ENGINE_CONTAINER, id, inventory, tile);
        // Rows of nine above the player's inventory.
        for (int slot = 0; slot < 19; slot++) {
            // Column is slot % 9 and row is slot / 9, 18 pixels apart: slot 10 lands at x 26, y
            // 36, and slot 18 starts a third row at x 8, y 54.
            slots.add(new InventoryContainerSlot(tile.getLogicalSlot(slot), 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
    }

    @Override
    protected int getInventoryYOffset() {
        return MachinePanelLayout.inventoryY(MachinePanelLayout.SIMPLE_HEIGHT);
    }
}
