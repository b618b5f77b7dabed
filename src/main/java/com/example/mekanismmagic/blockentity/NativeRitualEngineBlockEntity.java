/*
 * Ritual engine tile: fills its nineteen logical slots when created and offers Mekanism a side
 * configuration that covers item transmission only.
 */
package com.example.mekanismmagic.blockentity;

import com.example.mekanismmagic.NativeMekanismRegistries;

import java.util.List;

import mekanism.common.inventory.slot.BasicInventorySlot;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.interfaces.ISideConfiguration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The ritual engine: nineteen logical slots; slot 18 is its retained slot. Its sides configure items. */
public final class NativeRitualEngineBlockEntity extends NativeMagicMachineBlockEntity implements ISideConfiguration {
    public NativeRitualEngineBlockEntity(BlockPos pos, BlockState state) {
        // The block holder comes from RITUAL_BLOCK, so a tile can only be created once that block
        // is registered.
        super(NativeMekanismRegistries.RITUAL_BLOCK.get().builtInRegistryHolder(), pos, state);
        // Creates indices 0 to 18; getLogicalSlot returns null for any index outside this range.
        for (int slot = 0; slot < 19; slot++) {
            logicalSlots.add(new BasicInventorySlot());
        }
    }

    @Override
    public TileComponentConfig getConfig() {
        // A new TileComponentConfig is built on each call.
        return new TileComponentConfig(List.of(TransmissionType.ITEM));
    }
}
