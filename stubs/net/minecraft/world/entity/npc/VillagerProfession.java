// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only three of Minecraft's professions exist here.
 */
public final class VillagerProfession {
    public static final VillagerProfession NONE = Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, "none", new VillagerProfession());

    static {
        for (String name : List.of("farmer", "librarian")) {
            Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, name, new VillagerProfession());
        }
    }
}
