package com.example.mekanismmagic;

import com.example.mekanismmagic.block.NativeMachineBlock;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.content.blocktype.BlockType;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tier.FactoryTier;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;

/** The mod's own Mekanism machines, registered in every game. */
public final class NativeMekanismRegistries {
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister(MekanismMagic.MODID);

    public static final BlockRegistryObject<NativeMachineBlock, BlockItem> RITUAL_BLOCK = NativeMachineBlock.register(BLOCKS, "ritual_engine", new BlockType());
    public static final Map<FactoryTier, BlockRegistryObject<NativeMachineBlock, BlockItem>> SPIRIT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            SPIRIT_FACTORY_BLOCKS.put(tier, NativeMachineBlock.register(BLOCKS, tier.getLowerName() + "_spirit_factory", new BlockType()));
        }
    }

    private NativeMekanismRegistries() {
    }

    static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
