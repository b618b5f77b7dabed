// Stand-in for Occultism's ritual recipe.
package com.klikli_dev.occultism.crafting.recipe;

import java.util.stream.IntStream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public record RitualRecipe(ResourceLocation getPentacleId, ItemStack getRitualDummy, NonNullList<Ingredient> getIngredients, Ingredient getActivationItem,
        ItemStack result, @Nullable EntityType<?> getEntityToSummon, @Nullable ResourceLocation getSpiritJobType,
        @Nullable TagKey<EntityType<?>> getEntityToSacrifice) implements Recipe<RecipeInput> {
    public static final RecipeType<RitualRecipe> TYPE = RecipeType.simple(ResourceLocation.parse("occultism:ritual"));

    @Override
    public boolean matches(RecipeInput input, Level level) {
        // Matches in order, one item per ingredient; Occultism's ritual ingredients are shapeless,
        // so their order does not matter there.
        return input.size() == getIngredients.size() && IntStream.range(0, input.size()).allMatch(i -> getIngredients.get(i).test(input.getItem(i)));
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    public boolean requiresSacrifice() {
        return getEntityToSacrifice != null;
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
