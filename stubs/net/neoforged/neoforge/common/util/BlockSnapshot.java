// Stand-in for NeoForge's BlockSnapshot.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public record BlockSnapshot(Level level, BlockPos pos, BlockState state, @Nullable CompoundTag data) {
    /**
     * The dimension and flags are ignored, whereas NeoForge stores both in the snapshot.
     */
    public static BlockSnapshot create(ResourceKey<Level> dimension, Level level, BlockPos pos, int flags) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return new BlockSnapshot(level, pos, level.getBlockState(pos), blockEntity == null ? null : blockEntity.saveWithoutMetadata(level.registryAccess()));
    }

    public boolean restore(int flags) {
        level.setBlock(pos, state, flags);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (data != null && blockEntity != null) {
            blockEntity.loadWithComponents(data, level.registryAccess());
        }
        return level.getBlockState(pos).equals(state);
    }
}
