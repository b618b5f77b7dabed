/*
 * Defines the Source pipe block. When a neighbouring block changes, the block has its pipe re-read
 * its redstone state.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A pipe block; a neighbour's change may power or unpower its pipe. */
public class MagicSourcePipeBlock extends BlockTile<BlockTypeTile<MagicSourcePipeBlockEntity>> {
    public MagicSourcePipeBlock(BlockTypeTile<MagicSourcePipeBlockEntity> type) {
        // Every pipe block gets the same strength, 1.
        super(type, Properties.of().strength(1F));
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // The check skips positions without a pipe block entity, such as one not yet loaded.
        if (level.getBlockEntity(pos) instanceof MagicSourcePipeBlockEntity pipe) {
            pipe.getTransmitter().refreshRedstone();
        }
    }
}
