package com.example.mekanismmagic.client;

import com.example.mekanismmagic.integration.occultism.SpiritRecipeGroup;

import java.util.Arrays;

import mekanism.client.recipe_viewer.type.IRecipeViewerRecipeType;

/** The recipe-viewer categories of the spirit recipe groups, under the groups' ids as their JEI types. */
public final class OccultismRecipeViewerTypes {
    private OccultismRecipeViewerTypes() {
    }

    public static IRecipeViewerRecipeType<?>[] spiritCategories() {
        return Arrays.stream(SpiritRecipeGroup.values()).map(group -> (IRecipeViewerRecipeType<?>) group::id)
                .toArray(IRecipeViewerRecipeType[]::new);
    }
}
