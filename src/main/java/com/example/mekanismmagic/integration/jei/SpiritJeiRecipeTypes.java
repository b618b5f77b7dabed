/*
 * Builds, once at class load, an unmodifiable map from each SpiritRecipeGroup constant to a JEI
 * recipe type carrying the group's id and the SpiritJeiData class. type looks up the type for one
 * group. all returns every type in enum declaration order, since EnumMap iterates in that order.
 */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;
import com.example.mekanismmagic.integration.occultism.SpiritRecipeGroup;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

/** One JEI recipe type per Occultism spirit recipe group. */
public final class SpiritJeiRecipeTypes {
    /**
     * createTypes fills every enum constant, so type finds an entry for any non-null group.
     */
    private static final Map<SpiritRecipeGroup, RecipeType<OccultismRecipeBridge.SpiritJeiData>> TYPES = createTypes();

    private SpiritJeiRecipeTypes() {
    }

    private static Map<SpiritRecipeGroup, RecipeType<OccultismRecipeBridge.SpiritJeiData>> createTypes() {
        EnumMap<SpiritRecipeGroup, RecipeType<OccultismRecipeBridge.SpiritJeiData>> types =
                new EnumMap<>(SpiritRecipeGroup.class);
        for (SpiritRecipeGroup group : SpiritRecipeGroup.values()) {
            types.put(group, new RecipeType<>(group.id(), OccultismRecipeBridge.SpiritJeiData.class));
        }
        return Collections.unmodifiableMap(types);
    }

    public static RecipeType<OccultismRecipeBridge.SpiritJeiData> type(SpiritRecipeGroup group) {
        return TYPES.get(group);
    }

    public static RecipeType<?>[] all() {
        // Each call builds a new array, so callers who change it leave the map untouched.
        return TYPES.values().toArray(RecipeType[]::new);
    }
}
