/*
 * JEI category for one spirit recipe group. Each entry from spiritJeiRecipes names a spirit and a
 * recipe id. When JEI builds the layout, the recipe is looked up in the client level, and spirit,
 * input and output are placed left to right across a 120 by 40 area.
 */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;
import com.example.mekanismmagic.integration.occultism.SpiritRecipeGroup;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

/** JEI category for one spirit recipe group: the spirit (none for spirit fire), then the recipe's input and output. */
public final class SpiritJeiCategory extends MagicJeiCategory<OccultismRecipeBridge.SpiritJeiData> {
    public SpiritJeiCategory(IGuiHelper helper, SpiritRecipeGroup group) {
        super(helper, SpiritJeiRecipeTypes.type(group), Component.translatable(group.titleKey()),
                helper.createDrawableItemLike(BuiltInRegistries.ITEM.get(group.iconId())), 120, 40);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OccultismRecipeBridge.SpiritJeiData recipe, IFocusGroup focuses) {
        ClientLevel level = Minecraft.getInstance().level;
        // Spirit fire entries carry an empty spirit, so they get no catalyst slot and begin with
        // the input at x 40.
        if (!recipe.spirit().isEmpty()) {
            input(builder.addSlot(RecipeIngredientRole.CATALYST, 4, 12)).setSlotName("spirit").addItemStack(recipe.spirit());
        }
        // If the id no longer resolves, the entry shows only its spirit.
        level.getRecipeManager().byKey(recipe.recipeId()).map(RecipeHolder::value).ifPresent(spiritRecipe -> {
            // Only the recipe's first ingredient is shown, which matches spiritRecipe testing a
            // single item.
            input(builder.addInputSlot(40, 12)).setSlotName("input").addIngredients(spiritRecipe.getIngredients().get(0));
            output(builder.addOutputSlot(98, 12)).setSlotName("output").addItemStack(spiritRecipe.getResultItem(level.registryAccess()));
        });
    }

    @Override
    public ResourceLocation getRegistryName(OccultismRecipeBridge.SpiritJeiData recipe) {
        // One recipe id can back several entries, one per spirit, so JEI's name comes from
        // displayId and not from the id alone.
        return SpiritRecipeGroup.displayId(recipe);
    }
}
