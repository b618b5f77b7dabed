// Stand-in for Mekanism's GuiTexturedElement.
package mekanism.client.gui.element;

import mekanism.client.gui.IGuiWrapper;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class GuiTexturedElement extends GuiElement {
    private final ResourceLocation resource;

    public GuiTexturedElement(String texture, IGuiWrapper gui, int x, int y, int width, int height) {
        super(gui, x, y, width, height);
        resource = ResourceLocation.fromNamespaceAndPath("mekanism", "textures/gui/" + texture);
    }

    @Override
    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(resource, relativeX, relativeY, width, height);
    }
}
