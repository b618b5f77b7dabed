// Stand-in for Mekanism's GuiRedstoneControlTab.
package mekanism.client.gui.element.tab;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;

public class GuiRedstoneControlTab extends GuiTexturedElement {
    /**
     * Has no click handling, while Mekanism's tab cycles the tile's redstone mode.
     */
    public GuiRedstoneControlTab(IGuiWrapper gui) {
        super("tab/redstone_control.png", gui, gui.getXSize(), 34, 26, 26);
    }
}
