/*
 * Holds the JEI recipe type for apparatus recipe views, identified by the mod id and the path
 * "apparatus". The private constructor stops the class from being instantiated.
 */
package com.example.mekanismmagic.integration.arsnouveau.client;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusJeiData;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;

/** The JEI recipe types of the Ars Nouveau machines. */
public final class ArsNouveauJeiIntegration {
    public static final RecipeType<ArsApparatusJeiData> APPARATUS_RECIPE_TYPE = new RecipeType<>(
            ResourceLocation.fromNamespaceAndPath(MekanismMagic.MODID, "apparatus"), ArsApparatusJeiData.class);

    private ArsNouveauJeiIntegration() {
    }
}
