// Stand-in for AE2's GenericStack.
package appeng.api.stacks;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public record GenericStack(AEItemKey what, long amount) {
    @Nullable
    public static GenericStack fromItemStack(ItemStack stack) {
        AEItemKey key = AEItemKey.of(stack);
        return key == null ? null : new GenericStack(key, stack.getCount());
    }
}
