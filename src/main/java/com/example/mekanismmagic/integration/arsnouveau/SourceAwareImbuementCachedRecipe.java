/*
 * Runs an imbuement recipe through Mekanism's one-input cached-recipe machinery, gated by three
 * suppliers the caller provides. Each tick, calculateOperationsThisTick checks the recipe context
 * and the physical input, then checks for Source, and only then lets the base class count
 * operations. The base class sees the input through the wrapper from matchingView, which
 * translates what it reads via ArsNouveauRecipeBridge but passes consumption to the real handler.
 * finishProcessing commits Source before passing the operations to the base class.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import java.util.function.BooleanSupplier;

import mekanism.api.functions.ConstantPredicates;
import mekanism.api.recipes.cache.OneInputCachedRecipe;
import mekanism.api.recipes.ingredients.InputIngredient;
import mekanism.api.recipes.inputs.IInputHandler;
import mekanism.api.recipes.outputs.IOutputHandler;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Imbuement cached recipe that reports no progress while Source is unavailable
 * and only finishes an operation once the Source for it has been committed.
 * Recipe matching runs against the recipe input view of the physical input,
 * while input validation checks the physical input itself.
 */
public final class SourceAwareImbuementCachedRecipe
        extends OneInputCachedRecipe<@NotNull ItemStack, @NotNull ItemStack, ImbuementFactoryRecipe> {
    /**
     * hasSource is checked on every tick without side effects, while commitSource is only called
     * when operations finish, and its result decides whether they complete.
     */
    private final BooleanSupplier commitSource, recipeContextValid, hasSource;
    private final IInputHandler<@NotNull ItemStack> physicalInput;

    public SourceAwareImbuementCachedRecipe(ImbuementFactoryRecipe recipe, BooleanSupplier recheckAllErrors,
            IInputHandler<@NotNull ItemStack> inputHandler, IOutputHandler<@NotNull ItemStack> outputHandler,
            BooleanSupplier recipeContextValid, BooleanSupplier hasSource, BooleanSupplier commitSource) {
        super(recipe, recheckAllErrors, matchingView(inputHandler), outputHandler, recipe::getInput, recipe::getOutput,
                ConstantPredicates.ITEM_EMPTY,
                ConstantPredicates.ITEM_EMPTY);
        this.commitSource = commitSource;
        this.recipeContextValid = recipeContextValid;
        this.hasSource = hasSource;
        this.physicalInput = inputHandler;
    }

    @Override
    public boolean isInputValid() {
        // The && short-circuits, so the recipe is not tested at all while the context is invalid.
        return recipeContextValid.getAsBoolean() && getRecipe().test(physicalInput.getInput());
    }

    @Override
    protected void calculateOperationsThisTick(OperationTracker tracker) {
        // The input check runs before the Source check, so a wrong input is reported as a mismatch
        // rather than as an idle machine.
        if (!isInputValid()) {
            tracker.mismatchedRecipe();
            return;
        }
        if (!hasSource.getAsBoolean()) {
            // Zero operations leaves the recipe matched but idle until Source returns.
            tracker.updateOperations(0);
            return;
        }
        super.calculateOperationsThisTick(tracker);
    }

    /**
     * Reads go through the bridge's translated view, while use and capacity checks act on the
     * physical handler, so consumption removes the real item.
     */
    private static IInputHandler<@NotNull ItemStack> matchingView(IInputHandler<@NotNull ItemStack> physical) {
        return new IInputHandler<>() {
            @Override
            public ItemStack getInput() {
                return ArsNouveauRecipeBridge.recipeInputView(physical.getInput());
            }

            @Override
            public ItemStack getRecipeInput(InputIngredient<@NotNull ItemStack> ingredient) {
                ItemStack clean = getInput();
                // An empty translated stack returns EMPTY without asking the ingredient for a
                // match.
                return clean.isEmpty() ? ItemStack.EMPTY : ingredient.getMatchingInstance(clean);
            }

            @Override
            public void use(ItemStack recipeInput, int operations) {
                physical.use(recipeInput, operations);
            }

            @Override
            public void calculateOperationsCanSupport(OperationTracker tracker, ItemStack recipeInput,
                    int usageMultiplier) {
                physical.calculateOperationsCanSupport(tracker, recipeInput, usageMultiplier);
            }
        };
    }

    @Override
    protected void finishProcessing(int operations) {
        // Only complete the operations if the Source for them could be committed.
        if (operations > 0 && commitSource.getAsBoolean()) {
            super.finishProcessing(operations);
        }
    }
}
