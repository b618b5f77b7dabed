// Stand-in for Minecraft's DamageSource: a kind of damage and the entity behind it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record DamageSource(String type, @Nullable Entity attacker) {
}
