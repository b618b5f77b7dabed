package com.example.mekanismmagic.client;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.client.screen.NativeRitualEngineScreen;
import com.example.mekanismmagic.client.screen.NativeSpiritFactoryScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** The native machines' menu screens. */
@EventBusSubscriber(modid = "mekanism_magic", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class MachineScreens {
    @SubscribeEvent
    public static void register(RegisterMenuScreensEvent event) {
        event.register(NativeMekanismRegistries.RITUAL_ENGINE_CONTAINER.get(), NativeRitualEngineScreen::new);
        event.register(NativeMekanismRegistries.SPIRIT_FACTORY_CONTAINER.get(), NativeSpiritFactoryScreen::new);
    }
}
