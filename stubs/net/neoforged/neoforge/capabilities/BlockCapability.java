// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    public static <T> BlockCapability<T, Direction> createSided(Class<T> typeClass) {
        return new BlockCapability<>();
    }

    public T getCapability(BlockEntity blockEntity, C context) {
        // Only providers registered for the block entity's type are tried here; NeoForge also
        // tries providers registered for the block itself.
        var provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
