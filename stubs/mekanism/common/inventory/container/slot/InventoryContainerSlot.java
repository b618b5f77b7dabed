// Stand-in for Mekanism's InventoryContainerSlot.
package mekanism.common.inventory.container.slot;

import mekanism.api.inventory.IInventorySlot;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class InventoryContainerSlot extends Slot {
    private final IInventorySlot slot;

    public InventoryContainerSlot(IInventorySlot slot, int x, int y) {
        super(null, 0, x, y);
        this.slot = slot;
    }

    public IInventorySlot getInventorySlot() { return slot; }
    @Override public ItemStack getItem() { return slot.getStack(); }
    /**
     * mayPlace is not overridden, so any item can be placed, while Mekanism's slot checks the item
     * first.
     */
    @Override public void set(ItemStack stack) { slot.setStack(stack); }
}
