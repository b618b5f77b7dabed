// Stand-in for Ars Nouveau's EnchantmentRecipe.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class EnchantmentRecipe extends EnchantingApparatusRecipe {
    private final ResourceKey<Enchantment> enchantmentKey;

    public EnchantmentRecipe(List<Ingredient> pedestalItems, ResourceKey<Enchantment> enchantmentKey, int sourceCost) {
        // Only a book matches and the result carries no enchantment; Ars Nouveau enchants the
        // catalyst item.
        super(Ingredient.of(Items.BOOK), new ItemStack(Items.ENCHANTED_BOOK), pedestalItems, sourceCost);
        this.enchantmentKey = enchantmentKey;
    }

    public ResourceKey<Enchantment> enchantmentKey() {
        return enchantmentKey;
    }

    public Holder<Enchantment> holderFor(Level level) {
        return new Holder.Reference<>(BuiltInRegistries.ENCHANTMENT.getOptional(enchantmentKey.location()).orElseThrow());
    }
}
