// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData getVillagerData() {
        ResourceLocation id = ResourceLocation.tryParse(state.getCompound("VillagerData").getString("profession"));
        return new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOptional(id).orElse(VillagerProfession.NONE));
    }
}
