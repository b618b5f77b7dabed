/*
 * Shared base for JEI categories. Subclasses pass in the recipe type, title, icon and size. In
 * return they get the accessors JEI calls, two helpers that give a slot the standard input or
 * output background, and a draw step that tints the whole recipe area.
 */
package com.example.mekanismmagic.integration.jei;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Base of the mod's JEI categories: their title and icon, a plain backdrop of the category's size, and framed slots. */
public abstract class MagicJeiCategory<T> implements IRecipeCategory<T> {
    /**
     * ARGB colour for GuiGraphics.fill. The top byte, 0x30, is the alpha, so the fill is a faint
     * dark tint.
     */
    private static final int BACKDROP = 0x30000000;
    private final RecipeType<T> type;
    private final Component title;
    private final IDrawable icon;
    private final int width;
    private final int height;

    protected MagicJeiCategory(IGuiHelper helper, RecipeType<T> type, Component title, IDrawable icon, int width, int height) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Both helpers return the same builder, so callers can keep chaining a slot name and its
     * contents, as SpiritJeiCategory does.
     */
    protected IRecipeSlotBuilder input(IRecipeSlotBuilder slot) {
        return slot.setStandardSlotBackground();
    }

    protected IRecipeSlotBuilder output(IRecipeSlotBuilder slot) {
        return slot.setOutputSlotBackground();
    }

    @Override
    public void draw(T recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Fills from (0,0) to the constructor's width and height for every recipe, whatever its
        // contents.
        graphics.fill(0, 0, width, height, BACKDROP);
    }
}
