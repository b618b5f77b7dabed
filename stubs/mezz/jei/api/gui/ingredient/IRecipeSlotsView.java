// Stand-in for JEI's IRecipeSlotsView: the slots of a laid-out recipe.
package mezz.jei.api.gui.ingredient;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotsView {
    List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role);

    Optional<IRecipeSlotView> findSlotByName(String slotName);
}
