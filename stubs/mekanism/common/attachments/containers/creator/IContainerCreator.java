// Stand-in for Mekanism's IContainerCreator.
package mekanism.common.attachments.containers.creator;

import mekanism.common.attachments.containers.ContainerType;

import net.minecraft.world.item.ItemStack;

public interface IContainerCreator<CONTAINER, ATTACHED> {
    ATTACHED initStorage(int count);

    CONTAINER create(ContainerType<? super CONTAINER, ?, ?> type, ItemStack stack, int containerIndex);
}
