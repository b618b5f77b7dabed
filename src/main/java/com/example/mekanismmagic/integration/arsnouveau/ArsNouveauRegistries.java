package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.block.NativeMachineBlock;
import com.example.mekanismmagic.integration.ContentIntegrationModule;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.content.blocktype.BlockType;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tier.FactoryTier;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/** Ars Nouveau machines, registered only while Ars Nouveau is loaded. */
public final class ArsNouveauRegistries implements ContentIntegrationModule {
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister(MekanismMagic.MODID);

    public static final BlockRegistryObject<NativeMachineBlock, BlockItem> ENCHANTING_APPARATUS_PROCESSOR_BLOCK = NativeMachineBlock.register(BLOCKS, "enchanting_apparatus_processor", new BlockType());
    public static final Map<FactoryTier, BlockRegistryObject<NativeMachineBlock, BlockItem>> IMBUEMENT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);

    static {
        for (FactoryTier tier : FactoryTier.values()) {
            IMBUEMENT_FACTORY_BLOCKS.put(tier, NativeMachineBlock.register(BLOCKS, tier.getLowerName() + "_imbuement_factory", new BlockType()));
        }
    }

    @Override
    public String modId() {
        return "ars_nouveau";
    }

    @Override
    public void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(DrygmyHarvestCatalog.INSTANCE));
    }
}
