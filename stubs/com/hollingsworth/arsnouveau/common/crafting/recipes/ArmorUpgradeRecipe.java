// Stand-in for Ars Nouveau's ArmorUpgradeRecipe.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorUpgradeRecipe extends EnchantingApparatusRecipe {
    /**
     * Yields a fixed stack here; Ars Nouveau upgrades the placed armor itself.
     */
    public ArmorUpgradeRecipe(Ingredient armor, ItemStack upgraded, List<Ingredient> pedestalItems, int sourceCost) {
        super(armor, upgraded, pedestalItems, sourceCost);
    }
}
