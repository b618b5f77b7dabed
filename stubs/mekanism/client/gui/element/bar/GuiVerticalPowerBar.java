// Stand-in for Mekanism's GuiVerticalPowerBar.
package mekanism.client.gui.element.bar;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.common.capabilities.energy.MachineEnergyContainer;

import net.minecraft.client.gui.GuiGraphics;

public class GuiVerticalPowerBar extends GuiTexturedElement {
    private final MachineEnergyContainer<?> energy;

    public GuiVerticalPowerBar(IGuiWrapper gui, MachineEnergyContainer<?> energy, int x, int y, int height) {
        super("bar/vertical_power.png", gui, x, y, 6, height);
        this.energy = energy;
    }

    @Override
    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.drawBackground(graphics, mouseX, mouseY, partialTick);
        int filled = (int) (height * energy.getEnergy() / Math.max(1, energy.getMaxEnergy()));
        // Paints flat opaque red, where Mekanism draws the filled part from the bar texture.
        graphics.fill(relativeX, relativeY + height - filled, relativeX + width, relativeY + height, 0xFFFF0000);
    }
}
