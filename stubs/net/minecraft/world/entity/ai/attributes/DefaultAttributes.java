// Stand-in for Minecraft's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Set;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    /**
     * Only these types, far fewer than Minecraft's map.
     */
    private static final Set<EntityType<?>> SUPPLIERS = Set.of(EntityType.PLAYER, EntityType.CAT, EntityType.FROG, EntityType.GOAT,
            EntityType.MAGMA_CUBE, EntityType.MOOSHROOM, EntityType.SHEEP, EntityType.SNIFFER, EntityType.TURTLE, EntityType.VILLAGER);

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.contains(type);
    }
}
