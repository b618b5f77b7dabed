// Stand-in for NeoForge's RaidHeroGift: the loot table a profession gives the hero of the village.
package net.neoforged.neoforge.registries.datamaps.builtin;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record RaidHeroGift(ResourceKey<LootTable> lootTable) {
}
