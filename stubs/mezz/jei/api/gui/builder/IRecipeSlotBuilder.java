// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;
import java.util.function.BiConsumer;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);

    default IRecipeSlotBuilder addItemStack(ItemStack stack) {
        return addItemStacks(List.of(stack));
    }

    default IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
        return addItemStacks(List.of(ingredient.getItems()));
    }

    IRecipeSlotBuilder setSlotName(String slotName);

    IRecipeSlotBuilder addRichTooltipCallback(BiConsumer<IRecipeSlotView, List<Component>> callback);

    IRecipeSlotBuilder setStandardSlotBackground();

    IRecipeSlotBuilder setOutputSlotBackground();
}
