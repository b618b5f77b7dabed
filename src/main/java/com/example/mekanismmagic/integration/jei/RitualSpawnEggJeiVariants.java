/*
 * Keeps the ritual spawn egg variants JEI lists as item stacks. collect reduces a list of outputs
 * to one single-count stack per variant key, keeping the first stack seen for each key in input
 * order. reconcile compares a previous list with a fresh one by variant key only. It removes
 * stacks whose keys vanished and adds copies of stacks whose keys are new, so the manager changes
 * only by that difference.
 */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.item.RitualSpawnEggIdentity;
import com.example.mekanismmagic.item.RitualSpawnEggItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IIngredientManager;

import net.minecraft.world.item.ItemStack;

/** Keeps JEI's item-stack list in sync with the ritual spawn egg variants. */
final class RitualSpawnEggJeiVariants {
    private RitualSpawnEggJeiVariants() {
    }

    static List<ItemStack> collect(List<ItemStack> outputs) {
        LinkedHashMap<String, ItemStack> variants = new LinkedHashMap<>();
        for (ItemStack stack : outputs) {
            if (!(stack.getItem() instanceof RitualSpawnEggItem)) {
                continue;
            }
            String key = RitualSpawnEggIdentity.variantKey(stack);
            // An empty key marks a stack with no identifiable variant, and such stacks never reach
            // JEI.
            if (!key.isEmpty()) {
                variants.putIfAbsent(key, stack.copyWithCount(1));
            }
        }
        return List.copyOf(variants.values());
    }

    static void reconcile(
            IIngredientManager manager,
            List<ItemStack> previous,
            List<ItemStack> fresh
    ) {
        // Stacks are compared only by key: with previous {A,B} and fresh {B,C}, A is removed, a
        // copy of C is added, and B is left untouched.
        Set<String> oldKeys = previous.stream()
                .map(RitualSpawnEggIdentity::variantKey)
                .collect(Collectors.toSet());
        Set<String> newKeys = fresh.stream()
                .map(RitualSpawnEggIdentity::variantKey)
                .collect(Collectors.toSet());
        List<ItemStack> removed = previous.stream()
                .filter(stack -> !newKeys.contains(RitualSpawnEggIdentity.variantKey(stack)))
                .toList();
        List<ItemStack> added = fresh.stream()
                .filter(stack -> !oldKeys.contains(RitualSpawnEggIdentity.variantKey(stack)))
                .map(ItemStack::copy)
                .toList();
        // An empty difference skips the manager call altogether.
        if (!removed.isEmpty()) {
            manager.removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, removed);
        }
        if (!added.isEmpty()) {
            manager.addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, added);
        }
    }
}
