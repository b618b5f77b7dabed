/*
 * A Mekanism factory tile whose recipes come from the spirit recipe bridge instead of Mekanism's
 * own recipe types. Each factory process asks the bridge for a recipe matching its input stack,
 * wraps it in a one-input cached recipe that takes one item per operation and assembles the output
 * from that single item. Power is held in a metered energy container, and the usage it last
 * recorded for processing is what the tile reports as its last usage.
 */
package com.example.mekanismmagic.blockentity;

import com.example.mekanismmagic.integration.common.energy.MeteredMachineEnergyContainer;
import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;

import mekanism.api.functions.ConstantPredicates;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.api.recipes.cache.OneInputCachedRecipe;
import mekanism.api.recipes.ingredients.InputIngredient;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.factory.TileEntityFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** The spirit factory: each process works one item through the level's spirit recipes (crushing, smelting and the rest). */
public final class NativeSpiritFactoryBlockEntity extends TileEntityFactory<Recipe<RecipeInput>> {
    /**
     * The container is given this tile and setChanged, so it has a callback for marking the tile
     * changed.
     */
    private final MeteredMachineEnergyContainer<NativeSpiritFactoryBlockEntity> energyContainer = MeteredMachineEnergyContainer.forInput(this, this::setChanged);

    public NativeSpiritFactoryBlockEntity(FactoryTier tier, Holder<Block> block, BlockPos pos, BlockState state) {
        super(tier, block, pos, state);
    }

    @Override
    public MeteredMachineEnergyContainer<NativeSpiritFactoryBlockEntity> getEnergyContainer() {
        return energyContainer;
    }

    @Override
    public long getLastUsage() {
        // Taken from the metered container rather than from a value tracked by the factory base.
        return energyContainer.getLastProcessingUsage();
    }

    @Override
    @Nullable
    protected Recipe<RecipeInput> getRecipe(FactorySlot input) {
        // Without a level or with an empty input there is no recipe, so the bridge is only asked
        // about a non-empty stack in a level.
        return level == null || input.getStack().isEmpty() ? null : OccultismRecipeBridge.spiritRecipe(level, input.getStack());
    }

    /** One item of the input per operation, while the recipe still works it. */
    @Override
    protected CachedRecipe<Recipe<RecipeInput>> createNewCachedRecipe(Recipe<RecipeInput> recipe, FactorySlot input, FactorySlot output) {
        // Matching is left to the recipe itself: a stack passes when the recipe matches it as a
        // single-item input in this level.
        InputIngredient<ItemStack> ingredient = new InputIngredient<>() {
            @Override
            public boolean test(ItemStack stack) {
                return level != null && recipe.matches(new SingleRecipeInput(stack), level);
            }

            @Override
            public ItemStack getMatchingInstance(ItemStack stack) {
                // Asks for one item per operation: a match gives a copy with count 1, a miss gives
                // EMPTY.
                return test(stack) ? stack.copyWithCount(1) : ItemStack.EMPTY;
            }
        };
        // The output function assembles the recipe from a single-item input with the level's
        // registry access; ITEM_EMPTY serves as the empty check for both input and output, and the
        // trailing braces make an anonymous subclass.
        return new OneInputCachedRecipe<>(recipe, () -> true, input, output, () -> ingredient,
                stack -> recipe.assemble(new SingleRecipeInput(stack), level.registryAccess()), ConstantPredicates.ITEM_EMPTY, ConstantPredicates.ITEM_EMPTY) {
        };
    }
}
