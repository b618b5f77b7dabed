// Stand-in for JEI's UidContext: whether a subtype is asked for the ingredient list or for recipes.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient
}
