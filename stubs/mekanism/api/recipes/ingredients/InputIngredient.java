// Stand-in for Mekanism's InputIngredient.
package mekanism.api.recipes.ingredients;

public interface InputIngredient<T> {
    boolean test(T input);

    /** The amount of input that one operation uses, or an empty input when it does not match. */
    T getMatchingInstance(T input);
}
