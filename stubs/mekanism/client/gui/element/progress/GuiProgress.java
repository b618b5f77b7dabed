// Stand-in for Mekanism's GuiProgress.
package mekanism.client.gui.element.progress;

import java.util.function.DoubleSupplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.client.recipe_viewer.type.IRecipeViewerRecipeType;

import net.minecraft.client.gui.GuiGraphics;

public class GuiProgress extends GuiTexturedElement {
    private final DoubleSupplier progress;

    public GuiProgress(DoubleSupplier progress, ProgressType type, IGuiWrapper gui, int x, int y) {
        super(type.texture, gui, x, y, type.width, type.height);
        this.progress = progress;
    }

    public GuiProgress recipeViewerCategories(IRecipeViewerRecipeType<?>... categories) {
        // The categories are ignored here, while Mekanism makes the bar a link to those recipe
        // viewer categories.
        return this;
    }

    @Override
    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.drawBackground(graphics, mouseX, mouseY, partialTick);
        graphics.fill(relativeX, relativeY, relativeX + width, relativeY + (int) (height * Math.clamp(progress.getAsDouble(), 0, 1)), 0xFFFFFFFF);
    }
}
