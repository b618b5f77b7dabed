// Stand-in for Ars Nouveau's CapabilityRegistry.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.source.ISourceCap;
import com.hollingsworth.arsnouveau.common.block.SourceJar;

import net.minecraft.core.Direction;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "ars_nouveau", bus = EventBusSubscriber.Bus.MOD)
public final class CapabilityRegistry {
    public static final BlockCapability<ISourceCap, Direction> SOURCE_CAPABILITY = BlockCapability.createSided(ISourceCap.class);

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Only the jar is registered here; Ars Nouveau gives this capability to more source
        // blocks.
        event.registerBlockEntity(SOURCE_CAPABILITY, SourceJar.TILE, (jar, side) -> jar);
    }
}
