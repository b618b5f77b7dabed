// Stand-in for NeoForge's BlockCapabilityCache.
package net.neoforged.neoforge.capabilities;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class BlockCapabilityCache<T, C> {
    private final Supplier<T> lookup;

    private BlockCapabilityCache(Supplier<T> lookup) {
        this.lookup = lookup;
    }

    public static <T, C> BlockCapabilityCache<T, C> create(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context,
            BooleanSupplier isValid, Runnable invalidationListener) {
        level.registerCapabilityListener(pos, () -> {
            boolean valid = isValid.getAsBoolean();
            if (valid) {
                invalidationListener.run();
            }
            return valid;
        });
        // The capability is looked up again on every call, whereas NeoForge keeps the result until
        // the position is invalidated.
        return new BlockCapabilityCache<>(() -> level.getCapability(capability, pos, context));
    }

    public T getCapability() {
        return lookup.get();
    }
}
