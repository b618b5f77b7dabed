// Stand-in for JEI's IFocusGroup: the ingredients the player looks up, by role.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public interface IFocusGroup {
    boolean isEmpty();

    Stream<IFocus<ItemStack>> getItemStackFocuses(RecipeIngredientRole role);
}
