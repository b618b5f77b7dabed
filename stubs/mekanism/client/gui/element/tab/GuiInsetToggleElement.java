// Stand-in for Mekanism's GuiInsetToggleElement.
package mekanism.client.gui.element.tab;

import java.util.function.BooleanSupplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.client.render.MekanismRenderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class GuiInsetToggleElement<TILE> extends GuiTexturedElement {
    /**
     * Ignores innerSize, the overlays and isOn, while Mekanism's element draws onOverlay or
     * offOverlay as isOn reports.
     */
    public GuiInsetToggleElement(IGuiWrapper gui, TILE tile, int x, int y, int height, int innerSize, boolean left,
            ResourceLocation onOverlay, ResourceLocation offOverlay, BooleanSupplier isOn) {
        super(left ? "tab/left.png" : "tab/right.png", gui, x, y, height, height);
    }

    protected void colorTab(GuiGraphics graphics) {
    }

    @Override
    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        colorTab(graphics);
        super.drawBackground(graphics, mouseX, mouseY, partialTick);
        MekanismRenderer.color(graphics, -1);
    }
}
