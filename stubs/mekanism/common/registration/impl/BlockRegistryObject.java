// Stand-in for Mekanism's BlockRegistryObject.
package mekanism.common.registration.impl;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

public final class BlockRegistryObject<BLOCK extends Block, ITEM extends Item> implements ItemLike {
    private final DeferredBlock<BLOCK> block;
    private final DeferredItem<ITEM> item;

    BlockRegistryObject(DeferredBlock<BLOCK> block, DeferredItem<ITEM> item) {
        this.block = block;
        this.item = item;
    }

    public BLOCK get() {
        return block.get();
    }

    public ITEM getItem() {
        return item.get();
    }

    public ResourceLocation getId() {
        return block.getId();
    }

    @Override
    public Item asItem() {
        return item.get();
    }
}
