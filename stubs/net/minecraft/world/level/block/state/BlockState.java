// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    /**
     * Returns the same state here, while Minecraft asks the block to rotate it.
     */
    public BlockState rotate(Rotation rotation) {
        return this;
    }

    /**
     * Always empty here, while Minecraft takes it from the block, so waterlogged states report
     * water.
     */
    public FluidState getFluidState() {
        return new FluidState(Fluids.EMPTY);
    }

    public void updateNeighbourShapes(Level level, BlockPos pos, int flags) {
    }

    public void updateIndirectNeighbourShapes(Level level, BlockPos pos, int flags) {
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        block.neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
