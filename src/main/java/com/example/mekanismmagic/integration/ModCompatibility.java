package com.example.mekanismmagic.integration;

import net.neoforged.fml.ModList;

/** Asks the loader's mod list which optional mods are present. */
public final class ModCompatibility {
    private ModCompatibility() {
    }

    public static boolean loaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
