// Stand-in for Mekanism's GuiSlot.
package mekanism.client.gui.element.slot;

import java.util.List;
import java.util.function.Function;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.client.gui.tooltip.TooltipUtils;

import net.minecraft.network.chat.Component;

public class GuiSlot extends GuiTexturedElement {
    private Function<GuiSlot, List<Component>> hover = slot -> List.of();

    public GuiSlot(IGuiWrapper gui, int x, int y) {
        super("slot.png", gui, x, y, 18, 18);
        active = false;
    }

    public void hover(Function<GuiSlot, List<Component>> hover) {
        this.hover = hover;
    }

    @Override
    public void updateTooltip(int mouseX, int mouseY) {
        List<Component> lines = hover.apply(this);
        setTooltip(lines.isEmpty() ? null : TooltipUtils.create(lines));
    }
}
