// Stand-in for Mekanism's BlockDeferredRegister.
package mekanism.common.registration.impl;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockDeferredRegister {
    private final DeferredRegister.Blocks blocks;
    private final DeferredRegister.Items items;

    public BlockDeferredRegister(String modid) {
        blocks = DeferredRegister.createBlocks(modid);
        items = DeferredRegister.createItems(modid);
    }

    public <BLOCK extends Block, ITEM extends Item> BlockRegistryObject<BLOCK, ITEM> register(String name, Supplier<? extends BLOCK> blockSupplier,
            BiFunction<BLOCK, Item.Properties, ITEM> itemCreator) {
        DeferredBlock<BLOCK> block = blocks.register(name, blockSupplier);
        return new BlockRegistryObject<>(block, items.register(name, () -> itemCreator.apply(block.get(), new Item.Properties())));
    }

    public void register(IEventBus bus) {
        blocks.register(bus);
        items.register(bus);
    }
}
