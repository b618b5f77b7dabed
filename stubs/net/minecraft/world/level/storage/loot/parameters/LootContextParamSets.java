// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

import java.util.Set;

public final class LootContextParamSets {
    public static final LootContextParamSet ALL_PARAMS = new LootContextParamSet(Set.of(THIS_ENTITY, ORIGIN, TOOL, DAMAGE_SOURCE,
            ATTACKING_ENTITY, DIRECT_ATTACKING_ENTITY));
    /**
     * Only allowed parameters are kept, while Minecraft's sets also list required ones, which
     * create does not check.
     */
    public static final LootContextParamSet GIFT = new LootContextParamSet(Set.of(ORIGIN, THIS_ENTITY));
    public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(THIS_ENTITY, ORIGIN, DAMAGE_SOURCE,
            ATTACKING_ENTITY, DIRECT_ATTACKING_ENTITY));

    /** The set a table's "type" names; other types allow everything. */
    public static LootContextParamSet byName(String type) {
        return switch (type) {
            case "minecraft:gift" -> GIFT;
            case "minecraft:entity" -> ENTITY;
            default -> ALL_PARAMS;
        };
    }
}
