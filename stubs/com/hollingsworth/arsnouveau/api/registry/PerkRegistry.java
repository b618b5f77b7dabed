// Stand-in for Ars Nouveau's PerkRegistry: the items that carry armor perks, Ars Nouveau's own
// armor, of which this game has none.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.List;

import net.minecraft.world.item.Item;

public final class PerkRegistry {
    private PerkRegistry() {
    }

    public static List<Item> getPerkProviderItems() {
        return List.of();
    }
}
