// Stand-in for Mekanism's GuiElement.
package mekanism.client.gui.element;

import java.util.function.BooleanSupplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.common.inventory.warning.WarningTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public class GuiElement extends AbstractWidget {
    protected final IGuiWrapper gui;
    protected int relativeX;
    protected int relativeY;
    private BooleanSupplier warning = () -> false;

    public GuiElement(IGuiWrapper gui, int x, int y, int width, int height) {
        super(width, height);
        this.gui = gui;
        this.relativeX = x;
        this.relativeY = y;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.translate(gui.getLeft(), gui.getTop());
        drawBackground(graphics, mouseX, mouseY, partialTick);
        if (warning.getAsBoolean()) {
            graphics.fill(relativeX, relativeY, relativeX + width, relativeY + 1, 0xFFFF5555);
        }
        graphics.translate(-gui.getLeft(), -gui.getTop());
        if (isMouseOver(mouseX, mouseY)) {
            updateTooltip(mouseX, mouseY);
        }
    }

    /** While the check holds, the element is drawn with a warning mark on its top edge. */
    public GuiElement warning(WarningTracker.WarningType type, BooleanSupplier check) {
        // The type is ignored here, while Mekanism tracks the check under that type for the
        // screen's warnings.
        warning = check;
        return this;
    }

    protected Font font() {
        return Minecraft.getInstance().font;
    }

    public void move(int changeX, int changeY) {
        relativeX += changeX;
        relativeY += changeY;
    }

    @Override public int getX() { return gui.getLeft() + relativeX; }
    @Override public int getY() { return gui.getTop() + relativeY; }
    public int getRelativeX() { return relativeX; }
    public int getRelativeY() { return relativeY; }
    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public void renderForeground(GuiGraphics graphics, int mouseX, int mouseY) { }
    public void updateTooltip(int mouseX, int mouseY) { }
}
