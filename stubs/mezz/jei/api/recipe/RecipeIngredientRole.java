// Stand-in for JEI's RecipeIngredientRole: what an ingredient does in a recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CATALYST, RENDER_ONLY
}
