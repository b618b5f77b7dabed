// Stand-in for Mekanism's ContainerType.
package mekanism.common.attachments.containers;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import mekanism.common.attachments.containers.creator.IContainerCreator;
import mekanism.common.attachments.containers.item.AttachedItems;
import mekanism.common.attachments.containers.item.ComponentBackedInventorySlot;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ContainerType<CONTAINER, ATTACHED, RESOLVER> {
    public static final ContainerType<ComponentBackedInventorySlot, AttachedItems, Object> ITEM = new ContainerType<>();
    private final Map<Item, Supplier<? extends IContainerCreator<? extends CONTAINER, ATTACHED>>> creators = new IdentityHashMap<>();

    public void addDefaultCreators(@Nullable Object registration, Item item,
            Supplier<? extends IContainerCreator<? extends CONTAINER, ATTACHED>> creator) {
        creators.put(item, creator);
    }

    public boolean supports(ItemStack stack) {
        return !stack.isEmpty() && creators.containsKey(stack.getItem());
    }
}
