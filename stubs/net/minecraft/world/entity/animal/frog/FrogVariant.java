// Stand-in for Minecraft's FrogVariant.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Holds no texture and lacks Minecraft's cold variant.
 */
public final class FrogVariant {
    public static final FrogVariant TEMPERATE = register("temperate");
    public static final FrogVariant WARM = register("warm");

    private static FrogVariant register(String name) {
        return Registry.register(BuiltInRegistries.FROG_VARIANT, name, new FrogVariant());
    }
}
