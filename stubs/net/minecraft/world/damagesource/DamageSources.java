// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

/**
 * Needs no registry access here, unlike Minecraft's.
 */
public final class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }
}
