// Stand-in for Ars Nouveau's source jar block and its tile.
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.api.source.ISourceCap;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SourceJar extends Block implements EntityBlock {
    /**
     * Built statically, outside any registry, unlike Ars Nouveau's registered source jar block.
     */
    public static final SourceJar BLOCK = new SourceJar();
    public static final BlockEntityType<Tile> TILE = new BlockEntityType<>(Tile::new, Set.of(BLOCK));

    private SourceJar() {
        super(Properties.of());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Tile(pos, state);
    }

    public static class Tile extends BlockEntity implements ISourceCap {
        private int source;
        private int capacity = 10_000;

        Tile(BlockPos pos, BlockState state) {
            super(TILE, pos, state);
        }

        @Override
        public int getSource() {
            return source;
        }

        @Override
        public int getSourceCapacity() {
            return capacity;
        }

        @Override
        public void setSource(int amount) {
            source = Math.clamp(amount, 0, capacity);
        }

        @Override
        public void setMaxSource(int amount) {
            capacity = amount;
            setSource(source);
        }
    }
}
