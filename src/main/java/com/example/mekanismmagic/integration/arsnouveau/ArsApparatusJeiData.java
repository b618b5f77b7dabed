/*
 * Pairs a recipe id with its enchanting-apparatus recipe so JEI views can look it up again later.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.hollingsworth.arsnouveau.common.crafting.recipes.IEnchantingRecipe;

import net.minecraft.resources.ResourceLocation;

public record ArsApparatusJeiData(ResourceLocation id, IEnchantingRecipe recipe) {
}
