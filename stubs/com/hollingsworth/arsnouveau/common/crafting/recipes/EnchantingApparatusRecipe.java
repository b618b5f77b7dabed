// Stand-in for Ars Nouveau's EnchantingApparatusRecipe.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class EnchantingApparatusRecipe implements IEnchantingRecipe {
    private final Ingredient reagent;
    private final ItemStack result;
    private final List<Ingredient> pedestalItems;
    private final int sourceCost;

    public EnchantingApparatusRecipe(Ingredient reagent, ItemStack result, List<Ingredient> pedestalItems, int sourceCost) {
        this.reagent = reagent;
        this.result = result;
        this.pedestalItems = List.copyOf(pedestalItems);
        this.sourceCost = sourceCost;
    }

    public Ingredient reagent() {
        return reagent;
    }

    public List<Ingredient> pedestalItems() {
        return pedestalItems;
    }

    @Override
    public int sourceCost() {
        return sourceCost;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return NonNullList.of(Ingredient.EMPTY, pedestalItems.toArray(Ingredient[]::new));
    }

    @Override
    public boolean matches(ApparatusRecipeInput input, Level level) {
        return reagent.test(input.catalyst()) && matches(pedestalItems, input.pedestals());
    }

    /** Each ingredient takes a pedestal item of its own, and none is left over. */
    private static boolean matches(List<Ingredient> ingredients, List<ItemStack> items) {
        if (ingredients.isEmpty()) {
            return items.isEmpty();
        }
        for (int i = 0; i < items.size(); i++) {
            List<ItemStack> rest = new ArrayList<>(items);
            if (ingredients.getFirst().test(rest.remove(i)) && matches(ingredients.subList(1, ingredients.size()), rest)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack assemble(ApparatusRecipeInput input, HolderLookup.Provider registries) {
        // Always returns a copy of the result and ignores the input; Ars Nouveau's recipe can copy
        // the reagent's data components onto the result when set to keep them.
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result.copy();
    }
}
