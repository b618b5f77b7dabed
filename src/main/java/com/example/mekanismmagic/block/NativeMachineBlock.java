package com.example.mekanismmagic.block;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The block of every native magic machine; their block items keep a saved inventory. */
public class NativeMachineBlock extends Block {
    public NativeMachineBlock(Properties properties) {
        super(properties);
    }

    /** Registers a machine block under name, with its block item. */
    public static DeferredBlock<NativeMachineBlock> register(DeferredRegister.Blocks blocks, DeferredRegister.Items items, String name) {
        DeferredBlock<NativeMachineBlock> block = blocks.register(name, () -> new NativeMachineBlock(Properties.of().strength(3.5F)));
        items.registerSimpleBlockItem(block);
        return block;
    }
}
