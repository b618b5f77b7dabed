// Stand-in for Mekanism's TileEntityMekanism.
package mekanism.common.tile.base;

import mekanism.common.content.blocktype.BlockType;
import mekanism.common.content.blocktype.BlockTypeTile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityMekanism extends net.minecraft.world.level.block.entity.BlockEntity {
    protected final Holder<Block> blockProvider;

    protected TileEntityMekanism(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(((BlockTypeTile<?>) BlockType.get(blockProvider.value())).getTileType().get(), pos, state);
        this.blockProvider = blockProvider;
    }

    public Holder<Block> getBlockHolder() {
        return blockProvider;
    }

    public boolean getActive() {
        // Every tile reports inactive here unless a subclass overrides this; Mekanism reports the
        // tile's tracked active state.
        return false;
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        tile.onUpdateServer();
    }

    protected void onUpdateServer() {
    }
}
