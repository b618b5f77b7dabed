/*
 * Builds JEI views of Ars Nouveau enchanting-apparatus recipes and checks whether given stacks
 * really produce a recipe's output in a nine-slot machine. A view keeps only an id and a recipe,
 * so isCurrent and resolveExact look the id up again through currentRecipe before trusting it.
 * resolveExact assembles the recipe from single-item stacks (reagent first, then pedestals), then
 * asks ArsNouveauRecipeBridge whether a machine holding those stacks would choose the same recipe
 * and output. matchesPattern runs the same bridge search for automation patterns.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.api.IMekanismMagicAutomation;
import com.example.mekanismmagic.integration.common.recipe.InputUse;
import com.hollingsworth.arsnouveau.api.ArsNouveauAPI;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ApparatusRecipeInput;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ArmorUpgradeRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.EnchantingApparatusRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.EnchantmentRecipe;
import com.hollingsworth.arsnouveau.common.crafting.recipes.IEnchantingRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.ItemStackHandler;

public final class ArsApparatusRecipeViews {
    private ArsApparatusRecipeViews() {
    }

    /**
     * Gives an empty list without a level; a recipe with nine pedestal ingredients would need ten
     * slots and is dropped.
     */
    public static List<ArsApparatusJeiData> recipes(Level level) {
        if (level == null) {
            return List.of();
        }
        // Reagent plus pedestal items must fit into the nine machine slots.
        return ArsNouveauAPI.getInstance().getEnchantingApparatusRecipes(level).stream()
                .filter(holder -> pedestalIngredients(holder.value()).size() <= 8)
                .map(holder -> new ArsApparatusJeiData(holder.id(), holder.value()))
                .toList();
    }

    /**
     * Uses reference equality, so a view whose id now maps to a different recipe object, or to
     * nothing, counts as stale.
     */
    public static boolean isCurrent(Level level, ArsApparatusJeiData view) {
        return currentRecipe(level, view).filter(recipe -> recipe == view.recipe()).isPresent();
    }

    /**
     * Empty if the id is gone, assembly fails, or the machine's own search on the same stacks
     * picks another id or a different output, e.g. an overlapping recipe that would win. The last
     * filter only runs after assembleExact has accepted at most nine single-item stacks.
     */
    public static Optional<ItemStack> resolveExact(Level level, ArsApparatusJeiData view,
            List<ItemStack> exactInputs) {
        return currentRecipe(level, view)
                .flatMap(recipe -> assembleExact(level, recipe, exactInputs))
                .filter(output -> matchesMachineSelection(level, view, exactInputs, output));
    }

    /**
     * Wraps the holder in a view; the recipe is still looked up again by id.
     */
    public static Optional<ItemStack> resolveExact(Level level,
            RecipeHolder<? extends IEnchantingRecipe> holder, List<ItemStack> exactInputs) {
        return resolveExact(level, new ArsApparatusJeiData(holder.id(), holder.value()), exactInputs);
    }

    /**
     * Needs exactly one count-1 stack per ingredient: four pedestal ingredients need five stacks,
     * the first being the reagent. Null or empty stacks, larger counts, a null list or level, or
     * more than nine entries give empty, as does any RuntimeException.
     */
    public static Optional<ItemStack> assembleExact(Level level, IEnchantingRecipe recipe,
            List<ItemStack> exactInputs) {
        if (level == null
                || exactInputs == null
                || exactInputs.size() != pedestalIngredients(recipe).size() + 1
                || exactInputs.size() > 9
                || exactInputs.stream().anyMatch(stack -> stack == null
                        || stack.isEmpty()
                        || stack.getCount() != 1)) {
            return Optional.empty();
        }
        try {
            // matches and assemble each get fresh copies, so nothing a recipe does to its inputs
            // reaches the caller's list or the next call.
            if (!recipe.matches(copyInput(exactInputs), level)) {
                return Optional.empty();
            }
            ItemStack output = recipe.assemble(copyInput(exactInputs), level.registryAccess());
            return output.isEmpty() ? Optional.empty() : Optional.of(output.copy());
        } catch (RuntimeException unsupportedRecipeContext) {
            return Optional.empty();
        }
    }

    /**
     * Non-apparatus recipes fall back to getIngredients; the result is an immutable copy.
     */
    public static List<Ingredient> pedestalIngredients(IEnchantingRecipe recipe) {
        return recipe instanceof EnchantingApparatusRecipe apparatus
                ? List.copyOf(apparatus.pedestalItems())
                : List.copyOf(recipe.getIngredients());
    }

    /**
     * Entry i goes into slot i with its amount, e.g. [A×1, B×2] puts 1 A in slot 0 and 2 B in slot
     * 1 and leaves the rest empty. Amounts must be 1 to 9 and total at most 9, there must be
     * exactly one output, and the chosen recipe must use exactly those counts and yield the
     * declared item, components and count.
     */
    public static boolean matchesPattern(Level level, List<IMekanismMagicAutomation.PatternStack> inputs,
            List<IMekanismMagicAutomation.PatternStack> outputs) {
        if (level == null || inputs == null || inputs.isEmpty() || inputs.size() > 9
                || outputs == null || outputs.size() != 1) {
            return false;
        }
        ItemStackHandler inventory = new ItemStackHandler(9);
        int total = 0;
        for (int index = 0; index < inputs.size(); index++) {
            IMekanismMagicAutomation.PatternStack input = inputs.get(index);
            if (input == null || input.stack().isEmpty() || input.amount() <= 0
                    || input.amount() > 9) {
                return false;
            }
            // The range check above keeps the int cast exact; the running total rejects e.g. 5 +
            // 5.
            total += (int) input.amount();
            if (total > 9) {
                return false;
            }
            inventory.setStackInSlot(index,
                    input.stack().copyWithCount((int) input.amount()));
        }
        IMekanismMagicAutomation.PatternStack declaredOutput = outputs.getFirst();
        if (declaredOutput == null || declaredOutput.stack().isEmpty()
                || declaredOutput.amount() <= 0) {
            return false;
        }
        try {
            return ArsNouveauRecipeBridge.findApparatusRecipe(level, inventory, 0,
                    inventory.getSlots()).filter(result -> {
                        // The recipe has to consume every pattern input exactly.
                        int[] consumed = new int[inventory.getSlots()];
                        for (InputUse use : result.inputs()) {
                            // A use outside the nine slots or with a non-positive count rejects
                            // the match instead of throwing.
                            if (use.slot() < 0 || use.slot() >= consumed.length
                                    || use.count() <= 0) {
                                return false;
                            }
                            consumed[use.slot()] += use.count();
                        }
                        // Empty slots must see zero use, so leaving a pattern item unused or
                        // drawing from an empty slot fails.
                        for (int slot = 0; slot < consumed.length; slot++) {
                            if (consumed[slot]
                                    != inventory.getStackInSlot(slot).getCount()) {
                                return false;
                            }
                        }
                        return declaredOutput.amount() == result.output().getCount()
                                && ItemStack.isSameItemSameComponents(
                                        declaredOutput.stack(), result.output());
                    }).isPresent();
        } catch (RuntimeException unsupportedRecipeContext) {
            return false;
        }
    }

    /**
     * Sample reagents by recipe type, checked in order: up to 16 perk provider items for armor
     * upgrades, books plus enchantable listed items for enchantment recipes, otherwise up to 16
     * non-empty reagent matches at count 1.
     */
    public static List<ItemStack> defaultReagents(Level level, IEnchantingRecipe recipe) {
        if (recipe instanceof ArmorUpgradeRecipe) {
            return PerkRegistry.getPerkProviderItems().stream()
                    .limit(16).map(Item::getDefaultInstance).map(ItemStack::copy).toList();
        }
        // The enchantment is resolved through the level; with a null level this branch is skipped
        // and later checks decide.
        if (recipe instanceof EnchantmentRecipe enchantment && level != null) {
            Holder<Enchantment> holder = enchantment.holderFor(level);
            // Books always pass; other items stay only if canEnchant accepts their default stack.
            return List.of(Items.BOOK, Items.ENCHANTED_BOOK, Items.IRON_SWORD,
                            Items.IRON_PICKAXE, Items.IRON_AXE, Items.IRON_SHOVEL,
                            Items.IRON_HOE, Items.BOW, Items.CROSSBOW, Items.TRIDENT,
                            Items.FISHING_ROD, Items.IRON_HELMET, Items.IRON_CHESTPLATE,
                            Items.IRON_LEGGINGS, Items.IRON_BOOTS, Items.ELYTRA).stream()
                    .filter(item -> item == Items.BOOK || item == Items.ENCHANTED_BOOK
                            || holder.value().canEnchant(item.getDefaultInstance()))
                    .map(Item::getDefaultInstance).map(ItemStack::copy).toList();
        }
        if (recipe instanceof EnchantingApparatusRecipe apparatus) {
            return Arrays.stream(apparatus.reagent().getItems()).filter(stack -> !stack.isEmpty())
                    .limit(16).map(stack -> stack.copyWithCount(1)).toList();
        }
        return List.of();
    }

    /**
     * Takes the first recipe in the current list with the view's id; empty for a null level or
     * view or an unknown id.
     */
    private static Optional<IEnchantingRecipe> currentRecipe(Level level, ArsApparatusJeiData view) {
        if (level == null || view == null) {
            return Optional.empty();
        }
        return ArsNouveauAPI.getInstance().getEnchantingApparatusRecipes(level).stream()
                .filter(holder -> holder.id().equals(view.id()))
                .map(holder -> (IEnchantingRecipe) holder.value())
                .findFirst();
    }

    /**
     * Index 0 becomes the reagent and the rest pedestals in order, all copied; assembleExact
     * guarantees at least one stack.
     */
    private static ApparatusRecipeInput copyInput(List<ItemStack> exactInputs) {
        List<ItemStack> pedestals = new ArrayList<>(exactInputs.size() - 1);
        for (int index = 1; index < exactInputs.size(); index++) {
            pedestals.add(exactInputs.get(index).copy());
        }
        return new ApparatusRecipeInput(exactInputs.getFirst().copy(), pedestals, null);
    }

    /**
     * Fills slots from 0 in input order and accepts only the bridge's choice with the view's id
     * and an output equal in item, components and count; a RuntimeException gives false.
     */
    private static boolean matchesMachineSelection(Level level, ArsApparatusJeiData view,
            List<ItemStack> exactInputs, ItemStack expected) {
        ItemStackHandler inventory = new ItemStackHandler(9);
        for (int index = 0; index < exactInputs.size(); index++) {
            inventory.setStackInSlot(index, exactInputs.get(index).copy());
        }
        try {
            return ArsNouveauRecipeBridge.findApparatusRecipe(level, inventory, 0,
                    inventory.getSlots()).filter(result -> result.id().equals(view.id())
                    && result.output().getCount() == expected.getCount()
                    && ItemStack.isSameItemSameComponents(result.output(), expected))
                    .isPresent();
        } catch (RuntimeException unsupportedRecipeContext) {
            return false;
        }
    }
}
