package com.example.mekanismmagic.blockentity;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A native magic machine: a Mekanism tile whose item slots are known by their logical index. */
public abstract class NativeMagicMachineBlockEntity extends TileEntityMekanism {
    protected final List<IInventorySlot> logicalSlots = new ArrayList<>();

    protected NativeMagicMachineBlockEntity(Holder<Block> block, BlockPos pos, BlockState state) {
        super(block, pos, state);
    }

    /** Null where the machine has no such slot. */
    public IInventorySlot getLogicalSlot(int index) {
        return index >= 0 && index < logicalSlots.size() ? logicalSlots.get(index) : null;
    }
}
