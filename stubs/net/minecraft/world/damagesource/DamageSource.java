// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * A string names the type here; Minecraft uses a DamageType holder.
 */
public record DamageSource(String type, @Nullable Entity attacker) {
}
