// Stand-in for Mekanism's GuiEnergyTab.
package mekanism.client.gui.element.tab;

import java.util.List;
import java.util.function.LongSupplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.client.gui.tooltip.TooltipUtils;
import mekanism.common.capabilities.energy.MachineEnergyContainer;

import net.minecraft.network.chat.Component;

public class GuiEnergyTab extends GuiTexturedElement {
    private final MachineEnergyContainer<?> energy;
    private final LongSupplier lastUsage;

    public GuiEnergyTab(IGuiWrapper gui, MachineEnergyContainer<?> energy, LongSupplier lastUsage) {
        super("tab/energy_info.png", gui, -26, 138, 26, 26);
        this.energy = energy;
        this.lastUsage = lastUsage;
    }

    @Override
    public void updateTooltip(int mouseX, int mouseY) {
        // Shows raw numbers, while Mekanism formats the energy with its units.
        setTooltip(TooltipUtils.create(List.of(Component.literal("Stored: " + energy.getEnergy()), Component.literal("Using: " + lastUsage.getAsLong()))));
    }
}
