// Stand-in for Occultism's ritual recipe.
package com.klikli_dev.occultism.crafting.recipe;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record RitualRecipe(ResourceLocation pentacleId, ItemStack ritualDummy, List<Ingredient> ingredients, Ingredient activationItem,
        ItemStack result, @Nullable ResourceLocation entityToSummon, @Nullable ResourceLocation spiritJobType,
        @Nullable ResourceLocation entityToSacrifice) implements Recipe<RecipeInput> {
    public static final RecipeType<RitualRecipe> TYPE = RecipeType.simple(ResourceLocation.parse("occultism:ritual"));

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return input.size() == ingredients.size() && IntStream.range(0, input.size()).allMatch(i -> ingredients.get(i).test(input.getItem(i)));
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
