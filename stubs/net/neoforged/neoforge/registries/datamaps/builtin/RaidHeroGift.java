// Stand-in for NeoForge's RaidHeroGift.
package net.neoforged.neoforge.registries.datamaps.builtin;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record RaidHeroGift(ResourceKey<LootTable> lootTable) {
}
