/*
 * Binds each native machine menu type to its screen class during menu-screen registration on the
 * client mod bus; the imbuement factory's screen is bound only when the ars_nouveau mod is loaded.
 */
package com.example.mekanismmagic.client;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.client.screen.ImbuementFactoryScreen;
import com.example.mekanismmagic.client.screen.NativeRitualEngineScreen;
import com.example.mekanismmagic.client.screen.NativeSpiritFactoryScreen;
import com.example.mekanismmagic.integration.ModCompatibility;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** The native machines' menu screens. */
@EventBusSubscriber(modid = "mekanism_magic", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class MachineScreens {
    @SubscribeEvent
    public static void register(RegisterMenuScreensEvent event) {
        // Menu types are read with get() here, after registration has filled them.
        event.register(NativeMekanismRegistries.RITUAL_ENGINE_CONTAINER.get(), NativeRitualEngineScreen::new);
        event.register(NativeMekanismRegistries.SPIRIT_FACTORY_CONTAINER.get(), NativeSpiritFactoryScreen::new);
        // Matches the mod constructor, which registers the optional module only while its mod is
        // loaded, so get() is not reached for a menu type that was never registered.
        if (ModCompatibility.loaded("ars_nouveau")) {
            event.register(ArsNouveauRegistries.IMBUEMENT_FACTORY_CONTAINER.get(), ImbuementFactoryScreen::new);
        }
    }
}
