// Stand-in for Ars Nouveau's PerkRegistry.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.List;

import net.minecraft.world.item.Item;

public final class PerkRegistry {
    private PerkRegistry() {
    }

    public static List<Item> getPerkProviderItems() {
        // Always empty here; Ars Nouveau lists registered perk-provider items.
        return List.of();
    }
}
