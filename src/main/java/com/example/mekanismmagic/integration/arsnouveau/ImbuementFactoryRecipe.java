/*
 * Describes one imbuement recipe: an input ingredient, an output stack, catalyst ingredients and a
 * Source cost, registered under its own recipe type. The record is also its own Mekanism input
 * ingredient and matches one item at a time. Every result is a fresh copy of the stored output.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.MekanismMagic;

import java.util.List;

import mekanism.api.recipes.ingredients.InputIngredient;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * One input item becomes the output while the catalysts sit in the factory, for sourceCost Source.
 * The recipe is its own input ingredient: one item per operation.
 */
public record ImbuementFactoryRecipe(Ingredient input, ItemStack output, List<Ingredient> catalysts, int sourceCost)
        implements Recipe<RecipeInput>, InputIngredient<ItemStack> {
    /**
     * Under the mod's namespace; the factory looks up recipes of this type.
     */
    public static final RecipeType<ImbuementFactoryRecipe> TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath(MekanismMagic.MODID, "imbuement"));

    @Override
    public boolean test(ItemStack stack) {
        return input.test(stack);
    }

    @Override
    public ItemStack getMatchingInstance(ItemStack stack) {
        // Uses exactly one matching item, whatever the size of the stack given.
        return test(stack) ? stack.copyWithCount(1) : ItemStack.EMPTY;
    }

    public InputIngredient<ItemStack> getInput() {
        // The recipe itself tests the input, so this returns the same object.
        return this;
    }

    public ItemStack getOutput(ItemStack input) {
        // The input does not change the result; a copy keeps callers from changing the stored
        // output.
        return output.copy();
    }

    @Override
    public boolean matches(RecipeInput recipeInput, Level level) {
        // Only a recipe input of exactly one slot, holding an item the input ingredient accepts,
        // matches.
        return recipeInput.size() == 1 && test(recipeInput.getItem(0));
    }

    @Override
    public ItemStack assemble(RecipeInput recipeInput, HolderLookup.Provider registries) {
        return output.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output.copy();
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
