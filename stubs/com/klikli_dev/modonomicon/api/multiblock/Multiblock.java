// Stand-in for Modonomicon's multiblock: a block matcher at each offset from an anchor; it lays
// itself out at an anchor and rotation (simulate) and checks a level against that (validate).
package com.klikli_dev.modonomicon.api.multiblock;

import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public record Multiblock(Vec3i getSize, Map<BlockPos, StateMatcher> cells) {
    public Pair<BlockPos, Collection<SimulateResult>> simulate(Level level, BlockPos anchor, Rotation rotation, boolean forView, boolean disableValidation) {
        return Pair.of(anchor, cells.entrySet().stream()
                .map(cell -> new SimulateResult(anchor.offset(cell.getKey().rotate(rotation)), cell.getValue())).toList());
    }

    public boolean validate(Level level, BlockPos anchor, Rotation rotation) {
        return simulate(level, anchor, rotation, false, false).getSecond().stream().allMatch(result ->
                result.getStateMatcher().getStatePredicate().test(level, result.getWorldPosition(), level.getBlockState(result.getWorldPosition())));
    }

    public record SimulateResult(BlockPos getWorldPosition, StateMatcher getStateMatcher) {
    }

    /** One block; an air cell must be empty and does not count towards the structure's blocks. */
    public record StateMatcher(Block block) {
        public boolean countsTowardsTotalBlocks() {
            return !block.defaultBlockState().isAir();
        }

        public TriPredicate<Level, BlockPos, BlockState> getStatePredicate() {
            return (level, pos, state) -> state.is(block);
        }

        public BlockState getDisplayedState(long ticks) {
            return block.defaultBlockState();
        }
    }
}
