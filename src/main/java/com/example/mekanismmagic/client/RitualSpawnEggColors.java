/*
 * Registers RitualSpawnEggIdentity::color as the tint handler for the ritual spawn egg, on the
 * client side of the mod bus.
 */
package com.example.mekanismmagic.client;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.item.RitualSpawnEggIdentity;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/** Tints the ritual spawn egg from its entity data. */
@EventBusSubscriber(modid = MekanismMagic.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RitualSpawnEggColors {
    private RitualSpawnEggColors() {
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // The handler is called with each egg stack and tint index; get() is safe here because
        // item registration is over when this event fires.
        event.register(RitualSpawnEggIdentity::color, MekanismMagic.RITUAL_SPAWN_EGG.get());
    }
}
