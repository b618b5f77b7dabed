// Stand-in for Mekanism's MekanismTileContainer.
package mekanism.common.inventory.container.tile;

import java.util.List;
import java.util.function.Supplier;

import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public class MekanismTileContainer<TILE extends TileEntityMekanism> extends AbstractContainerMenu {
    protected final TILE tile;

    public MekanismTileContainer(Supplier<? extends MenuType<?>> type, int id, Inventory inventory, TILE tile) {
        super(type.get(), id);
        this.tile = tile;
        // Three rows, then the hotbar 58 pixels below the first.
        for (int slot = 0; slot < 36; slot++) {
            slots.add(new Slot(inventory, slot, getInventoryXOffset() + slot % 9 * 18, getInventoryYOffset() + (slot < 9 ? 58 : slot / 9 * 18 - 18)));
        }
    }

    public TILE getTileEntity() {
        return tile;
    }

    /**
     * This constructor adds only the 36 player slots, so the list stays empty unless a subclass
     * adds tile slots, while Mekanism's container adds the tile's slots itself.
     */
    public List<InventoryContainerSlot> getInventoryContainerSlots() {
        return slots.stream().filter(InventoryContainerSlot.class::isInstance).map(InventoryContainerSlot.class::cast).toList();
    }

    protected int getInventoryYOffset() {
        return 84;
    }

    protected int getInventoryXOffset() {
        return 8;
    }
}
