// Stand-in for Ars Nouveau's IEnchantingRecipe.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public interface IEnchantingRecipe extends Recipe<ApparatusRecipeInput> {
    RecipeType<IEnchantingRecipe> TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("ars_nouveau", "enchanting_apparatus"));

    int sourceCost();

    @Override
    default RecipeType<?> getType() {
        return TYPE;
    }
}
