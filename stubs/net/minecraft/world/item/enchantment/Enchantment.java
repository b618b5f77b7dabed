// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record Enchantment(Ingredient supportedItems) {
    public boolean canEnchant(ItemStack stack) {
        return supportedItems.test(stack);
    }
}
