/*
 * Lays out a JEI page for one ritual recipe: a selector catalyst, up to 16 ingredient slots in two
 * rows of eight, an optional activation slot, up to four sacrifices and an output. setRecipe picks
 * one concrete stack for each shown input and collects them in exactInputs, in the order
 * ingredients, activation, sacrifices. That list is passed to the bridge to resolve the exact
 * output. When no output resolves, a render-only hint slot replaces the real output. Input focuses
 * pin slots to the focused stack, while invisible ingredients keep the recipe findable by every
 * alternative.
 */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.NativeMekanismRegistries;
import com.example.mekanismmagic.integration.occultism.OccultismMachineItemIdentity;
import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public final class RitualJeiCategory extends MagicJeiCategory<OccultismRecipeBridge.RitualJeiData> {
    /**
     * Hands the base category the ritual recipe type, a translated title, the ritual block's item
     * as icon, and two layout numbers.
     */
    public RitualJeiCategory(IGuiHelper guiHelper) {
        super(
                guiHelper,
                MekanismMagicJeiPlugin.RITUAL_TYPE,
                Component.translatable("jei.mekanism_magic.ritual"),
                guiHelper.createDrawableItemLike(NativeMekanismRegistries.RITUAL_BLOCK.asItem()),
                176,
                110
        );
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OccultismRecipeBridge.RitualJeiData recipe, IFocusGroup focuses) {
        ClientLevel level = Minecraft.getInstance().level;
        // Focuses become single-count copies with empty stacks dropped, so they can be tested
        // against ingredients and shown as the slot's stack directly.
        List<ItemStack> inputFocuses = focuses.getItemStackFocuses(RecipeIngredientRole.INPUT)
                .map(IFocus::getTypedValue)
                .map(ITypedIngredient::getIngredient)
                .filter(stack -> !stack.isEmpty())
                .map(stack -> stack.copyWithCount(1))
                .toList();
        List<ItemStack> exactInputs = new ArrayList<>();
        // Both flags are computed once from the client level and decide which stacks get pinned
        // and whether an exact output is attempted.
        boolean preservesPrimary = OccultismRecipeBridge.ritualJeiPreservesPrimaryInput(level, recipe);
        boolean requiresActivationData = OccultismRecipeBridge.ritualJeiRequiresActivationData(level, recipe);
        JeiSlotMarker.mark(input(builder.addSlot(RecipeIngredientRole.CATALYST, 4, 46)),
                JeiSlotMarker.Kind.RITUAL_SELECTOR,
                "ritual_selector"
        ).addItemStack(recipe.selector());
        // The mini pentacle is registered as an invisible catalyst, so a lookup on it finds this
        // ritual without taking a visible slot.
        builder.addInvisibleIngredients(RecipeIngredientRole.CATALYST)
                .addItemStack(OccultismRecipeBridge.createPentacleMiniRitual(recipe.pentacleId()));

        // At most 16 ingredients are laid out; index i goes to row i/8 and column i%8, so i=11
        // lands in row 1, column 3, at x=58, y=22.
        for (int i = 0; i < Math.min(16, recipe.ingredients().size()); i++) {
            int row = i / 8;
            int column = i % 8;
            Ingredient ingredient = recipe.ingredients().get(i);
            // Empty ingredients get no slot and add nothing to exactInputs, so positions in that
            // list can trail the ingredient indices.
            if (ingredient.isEmpty() || ingredient.getItems().length == 0) {
                continue;
            }
            Optional<ItemStack> focused = inputFocuses.stream()
                    .filter(ingredient)
                    .findFirst();
            // A focused stack wins; otherwise the ingredient's first item serves as the concrete
            // stack used to resolve the output.
            ItemStack selected = focused.orElse(ingredient.getItems()[0]).copyWithCount(1);
            exactInputs.add(selected);
            IRecipeSlotBuilder slot = JeiSlotMarker.mark(
                    input(builder.addInputSlot(4 + column * 18, 4 + row * 18)),
                    JeiSlotMarker.Kind.INPUT,
                    "input_" + i
            );
            // Because && binds tighter than ||, this pins a focused slot, or slot 0 when the
            // primary input is preserved. Such a slot shows only the chosen stack, so it agrees
            // with the resolved output. The whole ingredient is still added invisibly, so lookups
            // by any alternative still reach this recipe.
            if (focused.isPresent() || preservesPrimary && i == 0) {
                slot.addItemStack(selected);
                builder.addInvisibleIngredients(RecipeIngredientRole.INPUT)
                        .addIngredients(ingredient);
            } else {
                slot.addIngredients(ingredient);
            }
        }

        // The activation focus is matched through the bridge rather than by Ingredient.test, and
        // the search runs even when the recipe has no activation.
        Optional<ItemStack> activationFocus = inputFocuses.stream()
                .filter(stack -> OccultismRecipeBridge.matchesRitualJeiActivation(level, recipe, stack))
                .findFirst();
        if (recipe.activation() != null && !recipe.activation().isEmpty() && recipe.activation().getItems().length > 0) {
            ItemStack activation = activationFocus.orElse(recipe.activation().getItems()[0]).copyWithCount(1);
            exactInputs.add(activation);
            IRecipeSlotBuilder activationSlot = JeiSlotMarker.mark(
                    input(builder.addInputSlot(22, 46)),
                    JeiSlotMarker.Kind.ACTIVATION,
                    "activation"
            );
            // With activation data required and no focus, the slot cycles through every
            // alternative; in every other case it shows only the chosen stack.
            if (requiresActivationData && activationFocus.isEmpty()) {
                activationSlot.addIngredients(recipe.activation());
            } else {
                activationSlot.addItemStack(activation);
            }
            // Both the raw activation ingredient and the bridge's derived one go in invisibly, so
            // looking up either finds the recipe.
            builder.addInvisibleIngredients(RecipeIngredientRole.INPUT)
                    .addIngredients(recipe.activation());
            builder.addInvisibleIngredients(RecipeIngredientRole.INPUT)
                    .addIngredients(OccultismRecipeBridge.ritualJeiActivationIngredient(level, recipe));
            // The check uses the stack on display, since the slot may be cycling through
            // alternatives.
            activationSlot.addRichTooltipCallback((view, tooltip) -> {
                if (view.getDisplayedItemStack().filter(RitualJeiCategory::isUnboundBindingBook).isPresent()) {
                    tooltip.add(Component.translatable("jei.mekanism_magic.ritual.dictionary_required"));
                    tooltip.add(Component.translatable("jei.mekanism_magic.ritual.bound_book_alternative"));
                }
            });
            // This tests only the chosen activation stack, so a binding book that appears only as
            // a later alternative adds no dictionary slot.
            if (isUnboundBindingBook(activation)) {
                input(builder.addSlot(RecipeIngredientRole.CATALYST, 22, 76))
                        .setSlotName("dictionary_of_spirits")
                        .addItemStack(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                                "occultism",
                                "dictionary_of_spirits"
                        ))))
                        .addRichTooltipCallback((view, tooltip) ->
                                tooltip.add(Component.translatable("jei.mekanism_magic.ritual.dictionary_required")));
            }
        }

        // Sacrifices past the fourth are dropped; each one is shown as given but enters
        // exactInputs with count 1.
        for (int i = 0; i < Math.min(4, recipe.sacrifices().size()); i++) {
            JeiSlotMarker.mark(
                    input(builder.addInputSlot(58 + i * 18, 46)),
                    JeiSlotMarker.Kind.SACRIFICE,
                    "sacrifice_" + i
            ).addItemStack(recipe.sacrifices().get(i));
            exactInputs.add(recipe.sacrifices().get(i).copyWithCount(1));
        }

        // When activation data is required and no activation focus exists, no exact output is
        // attempted and the hint path is taken.
        Optional<ItemStack> exactOutput = requiresActivationData && activationFocus.isEmpty()
                ? Optional.empty()
                : OccultismRecipeBridge.resolveRitualJeiOutput(level, recipe, exactInputs);
        // The hint slot is render-only, so it plays no part in output lookups, and returning here
        // means no real output slot is added.
        if (exactOutput.isEmpty()) {
            output(builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 148, 22))
                    .setSlotName("dynamic_output_hint")
                    .addItemStack(OccultismRecipeBridge.ritualJeiOutputHint(level, recipe))
                    .addRichTooltipCallback((view, tooltip) ->
                            tooltip.add(Component.translatable("jei.mekanism_magic.ritual.dynamic_output_hint")));
            return;
        }
        ItemStack displayedOutput = exactOutput.get();
        IRecipeSlotBuilder outputSlot = JeiSlotMarker.mark(
                output(builder.addOutputSlot(148, 22)),
                JeiSlotMarker.Kind.OUTPUT,
                "output"
        ).addItemStack(displayedOutput);
        // At most one note is attached; the exact-input note takes precedence over the miner note,
        // which takes precedence over the stable-name note.
        if (requiresActivationData || preservesPrimary) {
            outputSlot.addRichTooltipCallback((view, tooltip) ->
                    tooltip.add(Component.translatable("jei.mekanism_magic.ritual.exact_input_output")));
        } else if (OccultismRecipeBridge.isMinerItem(displayedOutput)) {
            outputSlot.addRichTooltipCallback((view, tooltip) ->
                    tooltip.add(Component.translatable("jei.mekanism_magic.ritual.stable_miner_name")));
        } else if (OccultismMachineItemIdentity.isStableNamedOutput(displayedOutput)) {
            outputSlot.addRichTooltipCallback((view, tooltip) ->
                    tooltip.add(Component.translatable("jei.mekanism_magic.ritual.stable_named_item")));
        }
    }

    /**
     * True only for the four listed binding-book ids in the occultism namespace; any other
     * namespace or path gives false.
     */
    private static boolean isUnboundBindingBook(ItemStack stack) {
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (!"occultism".equals(itemId.getNamespace())) {
            return false;
        }
        return switch (itemId.getPath()) {
            case "book_of_binding_foliot",
                    "book_of_binding_djinni",
                    "book_of_binding_afrit",
                    "book_of_binding_marid" -> true;
            default -> false;
        };
    }

    @Override
    public ResourceLocation getRegistryName(OccultismRecipeBridge.RitualJeiData recipe) {
        return recipe.recipeId();
    }

}
