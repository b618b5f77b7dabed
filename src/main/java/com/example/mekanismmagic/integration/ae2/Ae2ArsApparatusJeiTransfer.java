/*
 * Plugs Ars Nouveau apparatus recipes into the shared exact-output transfer flow for the AE2
 * pattern terminal. register adds one handler for the apparatus recipe type to JEI.
 * displayedInputs turns the shown slots into an ordered input list: the reagent first, then the
 * pedestal items. resolve recomputes the real output from that list, but only while the recipe
 * still applies in the player's level. The base class then compares that output with the displayed
 * one before it encodes anything.
 */
package com.example.mekanismmagic.integration.ae2;

import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusJeiData;
import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusRecipeViews;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsNouveauJeiIntegration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Transfers Ars Nouveau apparatus recipes from JEI into the AE2 pattern encoding terminal. */
public final class Ae2ArsApparatusJeiTransfer extends Ae2ExactMachineJeiTransfer<ArsApparatusJeiData> {
    private Ae2ArsApparatusJeiTransfer(IRecipeTransferHandlerHelper helper) { super(helper); }

    public static void register(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new Ae2ArsApparatusJeiTransfer(registration.getTransferHelper()), ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE);
    }

    @Override
    public RecipeType<ArsApparatusJeiData> getRecipeType() {
        return ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE;
    }

    @Override
    protected List<ItemStack> displayedInputs(IRecipeSlotsView recipeSlots) {
        // The order is reagent, then pedestals by the number after "pedestal_", compared as
        // integers: pedestal_2 comes before pedestal_10, though as text it would sort after it.
        List<ItemStack> displayed = new ArrayList<>();
        // A missing or non-input reagent slot adds ItemStack.EMPTY, so the base class rejects the
        // transfer with the exact_input_required error instead of shifting the pedestal items up.
        displayed.add(recipeSlots.findSlotByName("reagent")
                .filter(slot -> slot.getRole() == RecipeIngredientRole.INPUT)
                .flatMap(IRecipeSlotView::getDisplayedItemStack)
                .map(ItemStack::copy)
                .orElse(ItemStack.EMPTY));
        // Pedestal slots are ordered by the index in their slot name
        recipeSlots.getSlotViews(RecipeIngredientRole.INPUT).stream()
                .filter(slot -> slot.getSlotName().map(name -> name.startsWith("pedestal_")).orElse(false))
                .sorted(Comparator.comparingInt(slot -> Integer.parseInt(slot.getSlotName().orElseThrow()
                        .substring("pedestal_".length()))))
                .forEach(slot -> displayed.add(slot.getDisplayedItemStack().map(ItemStack::copy).orElse(ItemStack.EMPTY)));
        // Each stack was already copied, so this immutable list shares no stack objects with JEI's
        // displayed slots.
        return List.copyOf(displayed);
    }

    @Override
    protected Optional<ItemStack> resolve(Player player, ArsApparatusJeiData recipe, List<ItemStack> inputs) {
        // If the recipe is no longer current, empty is returned without resolving, and the base
        // class reports it as a stale output.
        return ArsApparatusRecipeViews.isCurrent(player.level(), recipe)
                ? ArsApparatusRecipeViews.resolveExact(player.level(), recipe, inputs) : Optional.empty();
    }
}
