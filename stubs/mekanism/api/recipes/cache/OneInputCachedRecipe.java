// Stand-in for Mekanism's OneInputCachedRecipe.
package mekanism.api.recipes.cache;

import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import mekanism.api.recipes.ingredients.InputIngredient;
import mekanism.api.recipes.inputs.IInputHandler;
import mekanism.api.recipes.outputs.IOutputHandler;

public class OneInputCachedRecipe<INPUT, OUTPUT, RECIPE> extends CachedRecipe<RECIPE> {
    private final IInputHandler<INPUT> inputHandler;
    private final IOutputHandler<OUTPUT> outputHandler;
    private final Supplier<? extends InputIngredient<INPUT>> inputSupplier;
    private final Function<INPUT, OUTPUT> outputGetter;
    private final Predicate<INPUT> inputEmptyCheck;
    private final Predicate<OUTPUT> outputEmptyCheck;
    private INPUT recipeInput;
    private OUTPUT output;

    protected OneInputCachedRecipe(RECIPE recipe, BooleanSupplier recheckAllErrors, IInputHandler<INPUT> inputHandler,
            IOutputHandler<OUTPUT> outputHandler, Supplier<? extends InputIngredient<INPUT>> inputSupplier, Function<INPUT, OUTPUT> outputGetter,
            Predicate<INPUT> inputEmptyCheck, Predicate<OUTPUT> outputEmptyCheck) {
        super(recipe, recheckAllErrors);
        this.inputHandler = inputHandler;
        this.outputHandler = outputHandler;
        this.inputSupplier = inputSupplier;
        this.outputGetter = outputGetter;
        this.inputEmptyCheck = inputEmptyCheck;
        this.outputEmptyCheck = outputEmptyCheck;
    }

    @Override
    public boolean isInputValid() {
        return inputSupplier.get().test(inputHandler.getInput());
    }

    @Override
    protected void calculateOperationsThisTick(OperationTracker tracker) {
        super.calculateOperationsThisTick(tracker);
        if (tracker.shouldContinueChecking()) {
            recipeInput = inputHandler.getRecipeInput(inputSupplier.get());
            if (inputEmptyCheck.test(recipeInput)) {
                tracker.mismatchedRecipe();
                return;
            }
            inputHandler.calculateOperationsCanSupport(tracker, recipeInput, 1);
            output = outputGetter.apply(recipeInput);
            if (outputEmptyCheck.test(output)) {
                tracker.addError(OperationTracker.RecipeError.INPUT_DOESNT_PRODUCE_OUTPUT);
                tracker.updateOperations(0);
            } else if (tracker.shouldContinueChecking()) {
                outputHandler.calculateOperationsCanSupport(tracker, output);
            }
        }
    }

    @Override
    protected void finishProcessing(int operations) {
        // Input and output are always passed on here, while Mekanism skips both when either is
        // null or empty.
        inputHandler.use(recipeInput, operations);
        outputHandler.handleOutput(output, operations);
        super.finishProcessing(operations);
    }
}
