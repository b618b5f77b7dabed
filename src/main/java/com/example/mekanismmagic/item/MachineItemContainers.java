/*
 * During common setup, scans every registered item and gives each block item of this mod whose
 * block is a NativeMachineBlock, and which the item container type does not yet support, a default
 * creator for component-backed inventory slots. The scan runs inside enqueueWork, so it happens on
 * the main thread after the parallel setup phase, not alongside other mods' setup.
 */
package com.example.mekanismmagic.item;

import com.example.mekanismmagic.block.NativeMachineBlock;

import mekanism.api.functions.ConstantPredicates;
import mekanism.common.attachments.containers.ContainerType;
import mekanism.common.attachments.containers.creator.IContainerCreator;
import mekanism.common.attachments.containers.item.AttachedItems;
import mekanism.common.attachments.containers.item.ComponentBackedInventorySlot;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class MachineItemContainers {
    private MachineItemContainers() {}

    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            for (Item item : BuiltInRegistries.ITEM) {
                // Failing any one condition skips the item. The supports check keeps items that
                // already have item containers from getting a second creator.
                if (!"mekanism_magic".equals(BuiltInRegistries.ITEM.getKey(item).getNamespace())
                    || !(item instanceof BlockItem blockItem)
                    || !(blockItem.getBlock() instanceof NativeMachineBlock)
                    || ContainerType.ITEM.supports(new ItemStack(item))) {
                    continue;
                }
                ContainerType.ITEM.addDefaultCreators(null, item, SavedInventoryCreator::new);
            }
        });
    }

    private static final class SavedInventoryCreator implements IContainerCreator<ComponentBackedInventorySlot, AttachedItems> {
        public int totalContainers() {
            return 0;
        }

        @Override
        public AttachedItems initStorage(int count) {
            return AttachedItems.create(count);
        }

        @Override
        public ComponentBackedInventorySlot create(
            ContainerType<? super ComponentBackedInventorySlot, ?, ?> type,
            ItemStack stack,
            int containerIndex
        ) {
            // Going by the constructor's argument order (extraction check, insertion check,
            // validator), the slot refuses every extraction and insertion but treats any stack as
            // valid.
            return new ComponentBackedInventorySlot(
                stack,
                containerIndex,
                ConstantPredicates.alwaysFalseBi(),
                ConstantPredicates.alwaysFalseBi(),
                ConstantPredicates.alwaysTrue()
            );
        }
    }
}
