package com.example.mekanismmagic.block;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;

import net.minecraft.world.item.BlockItem;

/** The block of every native magic machine; their block items keep a saved inventory. */
public class NativeMachineBlock extends BlockTile<BlockType> {
    public NativeMachineBlock(BlockType type) {
        super(type, Properties.of().strength(3.5F));
    }

    /** Registers a machine block of the given type under name, with its block item. */
    public static BlockRegistryObject<NativeMachineBlock, BlockItem> register(BlockDeferredRegister blocks, String name, BlockType type) {
        return blocks.register(name, () -> new NativeMachineBlock(type), BlockItem::new);
    }
}
