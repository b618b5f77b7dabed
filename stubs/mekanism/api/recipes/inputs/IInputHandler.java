// Stand-in for Mekanism's IInputHandler.
package mekanism.api.recipes.inputs;

import mekanism.api.recipes.cache.CachedRecipe.OperationTracker;
import mekanism.api.recipes.ingredients.InputIngredient;

public interface IInputHandler<T> {
    T getInput();

    T getRecipeInput(InputIngredient<T> ingredient);

    void use(T recipeInput, int operations);

    void calculateOperationsCanSupport(OperationTracker tracker, T recipeInput, int usageMultiplier);
}
