// Stand-in for Mekanism's AttachedItems.
package mekanism.common.attachments.containers.item;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record AttachedItems(List<ItemStack> containers) {
    public static AttachedItems create(int count) {
        return new AttachedItems(Collections.nCopies(count, ItemStack.EMPTY));
    }
}
