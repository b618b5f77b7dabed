package com.example.mekanismmagic;

import com.example.mekanismmagic.block.NativeMachineBlock;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.tier.FactoryTier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's own Mekanism machines, registered in every game. */
public final class NativeMekanismRegistries {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MekanismMagic.MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MekanismMagic.MODID);

    public static final DeferredBlock<NativeMachineBlock> RITUAL_BLOCK = NativeMachineBlock.register(BLOCKS, ITEMS, "ritual_engine");
    public static final Map<FactoryTier, DeferredBlock<NativeMachineBlock>> SPIRIT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            SPIRIT_FACTORY_BLOCKS.put(tier, NativeMachineBlock.register(BLOCKS, ITEMS, tier.getLowerName() + "_spirit_factory"));
        }
    }

    private NativeMekanismRegistries() {
    }

    static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
