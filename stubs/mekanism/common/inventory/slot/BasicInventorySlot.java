// Stand-in for Mekanism's BasicInventorySlot.
package mekanism.common.inventory.slot;

import mekanism.api.inventory.IInventorySlot;

import net.minecraft.world.item.ItemStack;

public class BasicInventorySlot implements IInventorySlot {
    private ItemStack stack = ItemStack.EMPTY;

    @Override public ItemStack getStack() { return stack; }
    /**
     * Stores any stack as given, while Mekanism's slot rejects items its validator refuses.
     */
    @Override public void setStack(ItemStack stack) { this.stack = stack; }
}
