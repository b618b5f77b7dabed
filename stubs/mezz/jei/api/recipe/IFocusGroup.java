// Stand-in for JEI's IFocusGroup.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public interface IFocusGroup {
    boolean isEmpty();

    Stream<IFocus<ItemStack>> getItemStackFocuses(RecipeIngredientRole role);
}
