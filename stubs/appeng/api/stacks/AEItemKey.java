// Stand-in for AE2's AEItemKey.
package appeng.api.stacks;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public record AEItemKey(Item item, DataComponentMap components) {
    @Nullable
    public static AEItemKey of(ItemStack stack) {
        return stack.isEmpty() ? null : new AEItemKey(stack.getItem(), new DataComponentMap(stack.getComponents()));
    }
}
