// Stand-in for Mekanism's IOutputHandler.
package mekanism.api.recipes.outputs;

import mekanism.api.recipes.cache.CachedRecipe.OperationTracker;

public interface IOutputHandler<T> {
    void handleOutput(T output, int operations);

    void calculateOperationsCanSupport(OperationTracker tracker, T output);
}
