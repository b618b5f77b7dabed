// Stand-in for NeoForge's NeoForgeDataMaps.
package net.neoforged.neoforge.registries.datamaps.builtin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public final class NeoForgeDataMaps {
    public static final DataMapType<VillagerProfession, RaidHeroGift> RAID_HERO_GIFTS = new DataMapType<>(Registries.VILLAGER_PROFESSION,
            ResourceLocation.fromNamespaceAndPath("neoforge", "raid_hero_gifts"), json -> new RaidHeroGift(ResourceKey.create(
                    Registries.LOOT_TABLE, ResourceLocation.parse(json.getAsJsonObject().get("loot_table").getAsString()))));
}
