// Stand-in for Ars Nouveau's ArsNouveauAPI.
package com.hollingsworth.arsnouveau.api;

import com.hollingsworth.arsnouveau.common.crafting.recipes.IEnchantingRecipe;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

public final class ArsNouveauAPI {
    private static final ArsNouveauAPI INSTANCE = new ArsNouveauAPI();

    public static ArsNouveauAPI getInstance() {
        return INSTANCE;
    }

    /**
     * Reads one type; Ars Nouveau's gathers every registered enchanting type.
     */
    public List<RecipeHolder<IEnchantingRecipe>> getEnchantingApparatusRecipes(Level level) {
        return level.getRecipeManager().getAllRecipesFor(IEnchantingRecipe.TYPE);
    }
}
