/*
 * Wires the mod's registrations onto the mod event bus when NeoForge constructs the mod. The
 * constructor attaches the item register, the native Mekanism machine registers and the pipe
 * registers to the bus, and adds a common-setup listener for item containers. It then registers
 * entity container adapters and optional content modules, each only when its mod reports as
 * loaded. All of this runs once, during construction, so the deferred entries take part in the
 * registry events that follow.
 */
package com.example.mekanismmagic;

import com.example.mekanismmagic.integration.ContentIntegrationModule;
import com.example.mekanismmagic.integration.ModCompatibility;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;
import com.example.mekanismmagic.integration.common.network.MagicPipeRegistries;
import com.example.mekanismmagic.integration.common.entity.EntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.EntityContainerRegistry;
import com.example.mekanismmagic.integration.common.entity.component.EnderIoEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.EnderLeadEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.IndustrialForegoingEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.JustDireThingsEntityContainerAdapter;
import com.example.mekanismmagic.item.MachineItemContainers;
import com.example.mekanismmagic.item.MiniRitualItem;
import com.example.mekanismmagic.item.RitualSpawnEggItem;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/** The mod's start: NeoForge constructs it with the mod event bus. */
@Mod(MekanismMagic.MODID)
public final class MekanismMagic {
    /**
     * Also the namespace of the item register below and of the native machine registers built from
     * it.
     */
    public static final String MODID = "mekanism_magic";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries are created lazily by the suppliers below; they reach the game only because this
     * register is attached to the bus in the constructor.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /** The miniature ritual; a blank one captures a built pentacle. */
    public static final DeferredItem<Item> MINI_RITUAL = ITEMS.register("mini_ritual",
            () -> new MiniRitualItem(new Item.Properties().stacksTo(1)));
    /**
     * Declared with its concrete item type, so get() returns a RitualSpawnEggItem without a cast.
     */
    public static final DeferredItem<RitualSpawnEggItem> RITUAL_SPAWN_EGG = ITEMS.register("ritual_spawn_egg",
            () -> new RitualSpawnEggItem(new Item.Properties()));

    /** Optional content, registered only while its mod is loaded. */
    private static final List<ContentIntegrationModule> INTEGRATIONS = List.of(new ArsNouveauRegistries());

    /**
     * The mod event bus is passed in by NeoForge; every register and listener here is attached
     * exactly once, in this constructor.
     */
    public MekanismMagic(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        NativeMekanismRegistries.register(modEventBus);
        MagicPipeRegistries.register(modEventBus);
        // Item containers are set up at common setup, which comes after registration, rather than
        // during construction.
        modEventBus.addListener(FMLCommonSetupEvent.class, MachineItemContainers::onCommonSetup);
        // Each adapter names the mod it serves through modId(); an adapter is added to the
        // registry only when that mod is loaded, so absent mods leave no adapter behind.
        for (EntityContainerAdapter adapter : List.of(EnderIoEntityContainerAdapter.INSTANCE, EnderLeadEntityContainerAdapter.INSTANCE,
                IndustrialForegoingEntityContainerAdapter.INSTANCE, JustDireThingsEntityContainerAdapter.INSTANCE)) {
            if (ModCompatibility.loaded(adapter.modId())) {
                EntityContainerRegistry.register(adapter);
            }
        }
        // Each module checks its own mod through isLoaded() and only then adds its registers to
        // the bus.
        for (ContentIntegrationModule integration : INTEGRATIONS) {
            if (integration.isLoaded()) {
                integration.register(modEventBus);
            }
        }
    }
}
