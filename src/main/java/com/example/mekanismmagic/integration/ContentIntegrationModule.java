package com.example.mekanismmagic.integration;

import net.neoforged.bus.api.IEventBus;

/**
 * Registration surface for optional third-party content modules.
 */
public interface ContentIntegrationModule {
    /** The optional mod ID this module depends on. */
    String modId();

    /** Registers all common-side content for {@link #modId()}. */
    void register(IEventBus modEventBus);

    /** Whether this module registers game content. */
    default boolean registersGameContent() { return true; }

    /** Whether this module registers plugin items. */
    default boolean registersPluginItems() { return true; }

    /** Whether the mod named by {@link #modId()} is loaded. */
    default boolean isLoaded() { return ModCompatibility.loaded(modId()); }
}
