// Stand-in for JEI's IJeiRuntime: the running JEI, handed to plugins once it is up.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
    IIngredientManager getIngredientManager();
}
