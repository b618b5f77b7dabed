/*
 * Pipe block entity that also implements Ars Nouveau's ISourceTile and is built by
 * ArsSourcePipeAdapter.createPipe; construction passes straight to the shared pipe base class.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.hollingsworth.arsnouveau.api.source.ISourceTile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ArsMagicSourcePipeBlockEntity
        extends MagicSourcePipeBlockEntity implements ISourceTile {
    public ArsMagicSourcePipeBlockEntity(Holder<Block> block, BlockPos pos,
            BlockState state) {
        super(block, pos, state);
    }
}
