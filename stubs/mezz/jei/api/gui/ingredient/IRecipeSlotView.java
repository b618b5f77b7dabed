// Stand-in for JEI's IRecipeSlotView.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;

import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    Optional<String> getSlotName();

    Optional<ItemStack> getDisplayedItemStack();
}
