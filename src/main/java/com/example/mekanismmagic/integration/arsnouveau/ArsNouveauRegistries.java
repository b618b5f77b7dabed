package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.block.NativeMachineBlock;
import com.example.mekanismmagic.integration.ContentIntegrationModule;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.tier.FactoryTier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Ars Nouveau machines, registered only while Ars Nouveau is loaded. */
public final class ArsNouveauRegistries implements ContentIntegrationModule {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MekanismMagic.MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MekanismMagic.MODID);

    public static final DeferredBlock<NativeMachineBlock> ENCHANTING_APPARATUS_PROCESSOR_BLOCK = NativeMachineBlock.register(BLOCKS, ITEMS, "enchanting_apparatus_processor");
    public static final Map<FactoryTier, DeferredBlock<NativeMachineBlock>> IMBUEMENT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            IMBUEMENT_FACTORY_BLOCKS.put(tier, NativeMachineBlock.register(BLOCKS, ITEMS, tier.getLowerName() + "_imbuement_factory"));
        }
    }

    @Override
    public String modId() {
        return "ars_nouveau";
    }

    @Override
    public void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
