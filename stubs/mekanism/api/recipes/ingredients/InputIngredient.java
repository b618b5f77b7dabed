// Stand-in for Mekanism's InputIngredient: what a recipe takes in; gives the part of an input that
// one operation uses.
package mekanism.api.recipes.ingredients;

public interface InputIngredient<T> {
    boolean test(T input);

    /** The amount of input that one operation uses, or an empty input when it does not match. */
    T getMatchingInstance(T input);
}
