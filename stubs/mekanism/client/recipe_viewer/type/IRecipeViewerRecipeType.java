// Stand-in for Mekanism's IRecipeViewerRecipeType.
package mekanism.client.recipe_viewer.type;

import net.minecraft.resources.ResourceLocation;

public interface IRecipeViewerRecipeType<RECIPE> {
    ResourceLocation id();
}
