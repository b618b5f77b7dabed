// Stand-in for Mekanism's IOutputHandler: where a cached recipe puts its output.
package mekanism.api.recipes.outputs;

import mekanism.api.recipes.cache.CachedRecipe.OperationTracker;

public interface IOutputHandler<T> {
    void handleOutput(T output, int operations);

    void calculateOperationsCanSupport(OperationTracker tracker, T output);
}
