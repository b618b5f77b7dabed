/*
 * Lets JEI fill an AE2 processing pattern only when the recipe's displayed output still matches
 * what the exact inputs produce. transferRecipe gets the ordered inputs from the subclass and
 * reads the slot named "output". It asks the subclass to resolve the real output and refuses the
 * transfer on any mismatch. It then merges identical inputs into summed amounts and checks that
 * the terminal has enough slots. Only when doTransfer is set does it encode the pattern. Returning
 * null tells JEI the transfer is possible or done; every refusal is an error built through the
 * stored helper.
 */
package com.example.mekanismmagic.integration.ae2;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;
import appeng.integration.modules.itemlists.EncodingHelper;
import appeng.menu.me.items.PatternEncodingTermMenu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/** Verifies a JEI recipe view against the exactly resolved output and fills a processing pattern. */
abstract class Ae2ExactMachineJeiTransfer<R> implements IRecipeTransferHandler<PatternEncodingTermMenu, R> {
    private final IRecipeTransferHandlerHelper helper;

    Ae2ExactMachineJeiTransfer(IRecipeTransferHandlerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Class<? extends PatternEncodingTermMenu> getContainerClass() {
        return PatternEncodingTermMenu.class;
    }

    @Override
    public final Optional<MenuType<PatternEncodingTermMenu>> getMenuType() {
        return Optional.empty();
    }

    protected abstract List<ItemStack> displayedInputs(IRecipeSlotsView recipeSlots);

    /** Resolves the exact output for the displayed inputs; empty when the recipe no longer applies. */
    protected abstract Optional<ItemStack> resolve(Player player, R recipe, List<ItemStack> displayedInputs);

    /**
     * Check order matters: input and output completeness first, then the resolved output, then
     * terminal size. Each failure returns its own error before any encoding happens.
     */
    @Override
    public final IRecipeTransferError transferRecipe(PatternEncodingTermMenu menu, R recipe,
                                                     IRecipeSlotsView recipeSlots, Player player,
                                                     boolean maxTransfer, boolean doTransfer) {
        List<ItemStack> inputs = displayedInputs(recipeSlots);
        Optional<ItemStack> output = recipeSlots.findSlotByName("output")
                .filter(slot -> slot.getRole() == RecipeIngredientRole.OUTPUT)
                .flatMap(IRecipeSlotView::getDisplayedItemStack);
        // Any empty input, including the EMPTY placeholders a subclass adds for blank slots,
        // blocks the transfer.
        if (inputs.isEmpty() || inputs.stream().anyMatch(ItemStack::isEmpty) || output.isEmpty() || output.get().isEmpty()) {
            return error("jei.mekanism_magic.dynamic_recipe.exact_input_required");
        }

        Optional<ItemStack> exactOutput;
        // A RuntimeException from resolve is treated like a changed recipe, not an internal error.
        try {
            exactOutput = resolve(player, recipe, inputs);
        } catch (RuntimeException invalidRecipe) {
            return error("jei.mekanism_magic.dynamic_recipe.stale_output");
        }
        // ItemStack.matches compares item, count and data components, so a different count or
        // different components also count as stale.
        if (exactOutput.isEmpty() || exactOutput.get().isEmpty() || !ItemStack.matches(exactOutput.get(), output.get())) {
            return error("jei.mekanism_magic.dynamic_recipe.stale_output");
        }

        // Insertion order keeps the first-seen order of inputs. For example, [A x1, B x1, A x1]
        // becomes {A=2, B=1}, which needs two input slots; Math::addExact throws rather than wraps
        // if a sum passes the long range.
        Map<AEItemKey, Long> grouped = new LinkedHashMap<>();
        for (ItemStack stack : inputs) {
            AEItemKey key = AEItemKey.of(stack);
            if (key == null || stack.getCount() <= 0) return helper.createInternalError();
            grouped.merge(key, (long) stack.getCount(), Math::addExact);
        }
        // Distinct keys, not raw stacks, must fit the processing input slots, and at least one
        // output slot is needed.
        if (grouped.size() > menu.getProcessingInputSlots().length || menu.getProcessingOutputSlots().length < 1) {
            return error("jei.mekanism_magic.dynamic_recipe.terminal_too_small");
        }
        GenericStack ae2Output = GenericStack.fromItemStack(exactOutput.get());
        if (ae2Output == null) return helper.createInternalError();
        // When doTransfer is false, JEI is only asking whether the transfer would work, so all
        // checks ran but nothing is encoded.
        if (!doTransfer) return null;
        // Each ingredient is a one-element list, so the pattern allows no alternatives for it.
        List<List<GenericStack>> ingredients = grouped.entrySet().stream()
                .map(entry -> List.of(new GenericStack(entry.getKey(), entry.getValue()))).toList();
        EncodingHelper.encodeProcessingRecipe(menu, ingredients, List.of(ae2Output));
        return null;
    }

    /**
     * User errors show the translated key as a tooltip.
     */
    private IRecipeTransferError error(String key) {
        return helper.createUserErrorWithTooltip(Component.translatable(key));
    }
}
