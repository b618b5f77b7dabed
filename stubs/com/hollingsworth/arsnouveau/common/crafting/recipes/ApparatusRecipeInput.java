// Stand-in for Ars Nouveau's ApparatusRecipeInput.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

import org.jetbrains.annotations.Nullable;

public record ApparatusRecipeInput(ItemStack catalyst, List<ItemStack> pedestals, @Nullable Player player) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return index == 0 ? catalyst : pedestals.get(index - 1);
    }

    @Override
    public int size() {
        return pedestals.size() + 1;
    }
}
