// Stand-in for Ars Nouveau's DataComponentRegistry.
package com.hollingsworth.arsnouveau.setup.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public final class DataComponentRegistry {
    private static final DataComponentType<Integer> PERKS = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "ars_nouveau:armor_perks",
            DataComponentType.<Integer>builder().persistent(Codec.INT).build());
    /**
     * A bare Integer here; Ars Nouveau stores an armor perk holder.
     */
    public static final Supplier<DataComponentType<Integer>> ARMOR_PERKS = () -> PERKS;

    private DataComponentRegistry() {
    }
}
