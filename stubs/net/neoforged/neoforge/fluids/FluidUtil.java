// Stand-in for NeoForge's FluidUtil.
package net.neoforged.neoforge.fluids;

import java.util.Optional;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;

public final class FluidUtil {
    public static Optional<FluidStack> getFluidContained(ItemStack stack) {
        // Only bucket items are recognised, whereas NeoForge asks the item's fluid handler
        // capability.
        return stack.getItem() instanceof BucketItem bucket && bucket.content != Fluids.EMPTY
                ? Optional.of(new FluidStack(bucket.content, 1000)) : Optional.empty();
    }
}
