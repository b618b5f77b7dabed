// Stand-in for JEI's VanillaTypes: the ingredient type of item stacks.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;

import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    public static final IIngredientType<ItemStack> ITEM_STACK = new IIngredientType<>() {
    };

    private VanillaTypes() {
    }
}
