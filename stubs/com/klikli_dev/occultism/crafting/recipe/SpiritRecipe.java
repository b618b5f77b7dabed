// Stand-in for Occultism's spirit recipes (crushing, trades, ...).
package com.klikli_dev.occultism.crafting.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * One record with its type as a field stands for all spirit recipes; Occultism has a class for
 * each kind.
 */
public record SpiritRecipe(RecipeType<?> getType, Ingredient input, ItemStack result, @Nullable String getTrader)
        implements Recipe<RecipeInput> {
    public static final RecipeType<SpiritRecipe> CRUSHING = RecipeType.simple(ResourceLocation.parse("occultism:crushing"));

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return input.size() == 1 && this.input.test(input.getItem(0));
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return NonNullList.of(Ingredient.EMPTY, input);
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }
}
