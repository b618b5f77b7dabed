/*
 * Gives the JEI apparatus category its reagent candidates, with separate rules for enchantment
 * recipes, armor upgrade recipes and plain apparatus recipes. indexReagents lists the stacks a
 * recipe is indexed under, and isReagentType checks whether a single stack could fill the reagent
 * slot. Enchantment results are cached per enchantment key until clear replaces the map with an
 * empty one.
 */
package com.example.mekanismmagic.integration.arsnouveau.client;

import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ArmorUpgradeRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.EnchantingApparatusRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.EnchantmentRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.IEnchantingRecipe;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public final class ArsApparatusJeiReagents {
	/**
	 * Volatile, so a map swapped in by clear is seen by other threads, and concurrent so
	 * computeIfAbsent can run from any of them.
	 */
	private static volatile Map<ResourceKey<Enchantment>, List<ItemStack>> enchantmentInputs =
			new ConcurrentHashMap<>();

	private ArsApparatusJeiReagents() {
	}

	public static void clear() {
		enchantmentInputs = new ConcurrentHashMap<>();
	}

	public static List<ItemStack> indexReagents(Level level, IEnchantingRecipe recipe) {
		// With no level the holder cannot be looked up, so this branch is skipped and the later
		// type checks apply.
		if (recipe instanceof EnchantmentRecipe enchantmentRecipe && level != null) {
			return enchantmentInputs.computeIfAbsent(enchantmentRecipe.enchantmentKey(), ignored -> {
				Holder<Enchantment> enchantment = enchantmentRecipe.holderFor(level);
				// Scans the whole item registry once per enchantment key. Books always qualify,
				// and any other item qualifies if the enchantment can apply to its default
				// instance.
				return BuiltInRegistries.ITEM.stream()
						.filter(item -> item == Items.BOOK || item == Items.ENCHANTED_BOOK
								|| enchantment.value().canEnchant(item.getDefaultInstance()))
						.map(Item::getDefaultInstance).map(ItemStack::copy).toList();
			});
		}
		if (recipe instanceof ArmorUpgradeRecipe) {
			return PerkRegistry.getPerkProviderItems().stream().map(Item::getDefaultInstance)
					.map(ItemStack::copy).toList();
		}
		if (recipe instanceof EnchantingApparatusRecipe apparatusRecipe) {
			return Arrays.stream(apparatusRecipe.reagent().getItems()).filter(stack -> !stack.isEmpty())
					.map(stack -> stack.copyWithCount(1)).toList();
		}
		// Recipe kinds not matched above have no index reagents.
		return List.of();
	}

	public static boolean isReagentType(Level level, IEnchantingRecipe recipe, ItemStack stack) {
		if (recipe instanceof ArmorUpgradeRecipe) {
			// A stack counts if it already carries armor perks or if its item is a perk provider.
			return stack.has(DataComponentRegistry.ARMOR_PERKS.get())
					|| PerkRegistry.getPerkProviderItems().contains(stack.getItem());
		}
		if (recipe instanceof EnchantmentRecipe enchantmentRecipe) {
			return stack.is(Items.BOOK) || stack.is(Items.ENCHANTED_BOOK)
					|| level != null && enchantmentRecipe.holderFor(level).value().canEnchant(stack);
		}
		if (recipe instanceof EnchantingApparatusRecipe apparatusRecipe) {
			// Accepts the stack if the ingredient test passes, or if it is the same item as any
			// listed stack regardless of components.
			return apparatusRecipe.reagent().test(stack)
					|| Arrays.stream(apparatusRecipe.reagent().getItems())
					.anyMatch(item -> ItemStack.isSameItem(item, stack));
		}
		// Unknown recipe kinds accept every stack, so isPedestalOnlyFocus never removes a focus
		// for them.
		return true;
	}
}
