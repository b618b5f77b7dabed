/*
 * Lets JEI transfer Occultism ritual recipes through the shared AE2 exact-machine transfer base,
 * typed to ritual data. This class supplies the displayed ritual inputs and resolves the ritual's
 * output from them.
 */
package com.example.mekanismmagic.integration.ae2;

import com.example.mekanismmagic.integration.jei.MekanismMagicJeiPlugin;
import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Ae2RitualJeiTransfer extends Ae2ExactMachineJeiTransfer<OccultismRecipeBridge.RitualJeiData> {
    private Ae2RitualJeiTransfer(IRecipeTransferHandlerHelper helper) {
        super(helper);
    }

    /**
     * The handler uses the registration's own transfer helper and is bound to the same type that
     * getRecipeType returns.
     */
    public static void register(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(new Ae2RitualJeiTransfer(registration.getTransferHelper()), MekanismMagicJeiPlugin.RITUAL_TYPE);
    }

    public RecipeType<OccultismRecipeBridge.RitualJeiData> getRecipeType() {
        return MekanismMagicJeiPlugin.RITUAL_TYPE;
    }

    /**
     * Keeps input slots named input_*, activation or sacrifice_*, and drops unnamed ones. A kept
     * slot showing nothing still gives EMPTY, so the positions hold: slots input_0 (blank), other
     * and activation give [EMPTY, activation stack].
     */
    @Override
    protected List<ItemStack> displayedInputs(IRecipeSlotsView slots) {
        return slots.getSlotViews(RecipeIngredientRole.INPUT).stream()
                .filter(slot -> slot.getSlotName().map(name -> name.startsWith("input_") || name.equals("activation") || name.startsWith("sacrifice_")).orElse(false))
                .map(slot -> slot.getDisplayedItemStack().map(ItemStack::copy).orElse(ItemStack.EMPTY))
                .toList();
    }

    /**
     * Resolves against the player's level. An empty Optional means the bridge found no output for
     * these inputs.
     */
    @Override
    protected Optional<ItemStack> resolve(Player player, OccultismRecipeBridge.RitualJeiData recipe, List<ItemStack> inputs) {
        return OccultismRecipeBridge.resolveRitualJeiOutput(player.level(), recipe, inputs);
    }
}
