// Stand-in for Mekanism's ComponentBackedInventorySlot.
package mekanism.common.attachments.containers.item;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ComponentBackedInventorySlot {
    private final ItemStack attachedTo;
    private final int containerIndex;
    private final BiPredicate<ItemStack, Object> canExtract;
    private final BiPredicate<ItemStack, Object> canInsert;
    private final Predicate<ItemStack> validator;

    /**
     * Only stores its arguments, while Mekanism's slot reads and writes its item in the attached
     * stack's data.
     */
    public ComponentBackedInventorySlot(ItemStack attachedTo, int containerIndex, BiPredicate<ItemStack, Object> canExtract,
            BiPredicate<ItemStack, Object> canInsert, Predicate<ItemStack> validator) {
        this.attachedTo = attachedTo;
        this.containerIndex = containerIndex;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.validator = validator;
    }
}
