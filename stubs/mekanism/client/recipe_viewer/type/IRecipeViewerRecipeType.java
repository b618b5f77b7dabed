// Stand-in for Mekanism's IRecipeViewerRecipeType: a recipe category that a progress bar opens in the recipe viewer.
package mekanism.client.recipe_viewer.type;

import net.minecraft.resources.ResourceLocation;

public interface IRecipeViewerRecipeType<RECIPE> {
    ResourceLocation id();
}
