// Stand-in for Minecraft's Frog.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Frog extends LivingEntity {
    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    public Holder<FrogVariant> getVariant() {
        ResourceLocation id = ResourceLocation.tryParse(state.getString("variant"));
        return BuiltInRegistries.FROG_VARIANT.wrapAsHolder(BuiltInRegistries.FROG_VARIANT.getOptional(id).orElse(FrogVariant.TEMPERATE));
    }
}
