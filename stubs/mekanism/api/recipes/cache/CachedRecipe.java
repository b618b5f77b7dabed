// Stand-in for Mekanism's CachedRecipe.
package mekanism.api.recipes.cache;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.common.capabilities.energy.MachineEnergyContainer;

public abstract class CachedRecipe<RECIPE> {
    private final RECIPE recipe;
    private final BooleanSupplier recheckAllErrors;
    private Set<OperationTracker.RecipeError> errors = Set.of();
    private LongSupplier energyPerTick = () -> 0;
    private MachineEnergyContainer<?> energyContainer;
    private IntSupplier requiredTicks = () -> 1;
    private int operatingTicks;

    protected CachedRecipe(RECIPE recipe, BooleanSupplier recheckAllErrors) {
        this.recipe = recipe;
        this.recheckAllErrors = recheckAllErrors;
    }

    public RECIPE getRecipe() {
        return recipe;
    }

    public CachedRecipe<RECIPE> setEnergyRequirements(LongSupplier perTick, MachineEnergyContainer<?> container) {
        energyPerTick = perTick;
        energyContainer = container;
        return this;
    }

    public CachedRecipe<RECIPE> setRequiredTicks(IntSupplier ticks) {
        requiredTicks = ticks;
        return this;
    }

    public int getOperatingTicks() {
        return operatingTicks;
    }

    public boolean hasError(OperationTracker.RecipeError error) {
        return errors.contains(error);
    }

    /** Whether the input still fits the recipe; if not, the machine looks for another. */
    public abstract boolean isInputValid();

    public boolean process() {
        OperationTracker tracker = new OperationTracker(recheckAllErrors.getAsBoolean());
        calculateOperationsThisTick(tracker);
        errors = tracker.errors;
        if (tracker.mismatched || tracker.maxOperations <= 0) {
            return false;
        }
        if (energyContainer != null) {
            energyContainer.extract(energyPerTick.getAsLong() * tracker.maxOperations, Action.EXECUTE, AutomationType.INTERNAL);
        }
        operatingTicks = Math.min(operatingTicks + 1, requiredTicks.getAsInt());
        if (operatingTicks == requiredTicks.getAsInt()) {
            finishProcessing(tracker.maxOperations);
        }
        return true;
    }

    protected void calculateOperationsThisTick(OperationTracker tracker) {
        if (energyContainer != null && energyPerTick.getAsLong() > 0) {
            long operations = energyContainer.getEnergy() / energyPerTick.getAsLong();
            if (operations == 0) {
                tracker.addError(OperationTracker.RecipeError.NOT_ENOUGH_ENERGY);
            }
            tracker.updateOperations((int) Math.min(operations, Integer.MAX_VALUE));
        }
    }

    /** Subclasses use the input and hand on the output first. */
    protected void finishProcessing(int operations) {
        operatingTicks = 0;
    }

    public static final class OperationTracker {
        private final Set<RecipeError> errors = EnumSet.noneOf(RecipeError.class);
        private final boolean recheckAllErrors;
        private int maxOperations = 1;
        private boolean mismatched;

        private OperationTracker(boolean recheckAllErrors) {
            this.recheckAllErrors = recheckAllErrors;
        }

        public void updateOperations(int max) {
            maxOperations = Math.min(maxOperations, max);
        }

        public void mismatchedRecipe() {
            mismatched = true;
        }

        public void addError(RecipeError error) {
            errors.add(error);
        }

        /** Checks go on while an operation can run or, when every error is wanted, until a mismatch. */
        public boolean shouldContinueChecking() {
            return !mismatched && (maxOperations > 0 || recheckAllErrors);
        }

        public enum RecipeError {
            NOT_ENOUGH_ENERGY, NOT_ENOUGH_INPUT, NOT_ENOUGH_OUTPUT_SPACE, INPUT_DOESNT_PRODUCE_OUTPUT
        }
    }
}
