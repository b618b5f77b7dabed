// Stand-in for Mekanism's GuiSortingTab.
package mekanism.client.gui.element.tab;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.common.tile.factory.TileEntityFactory;

public class GuiSortingTab extends GuiTexturedElement {
    /**
     * Ignores the factory, while Mekanism's tab toggles its sorting when clicked.
     */
    public GuiSortingTab(IGuiWrapper gui, TileEntityFactory<?> factory) {
        super("tab/sorting.png", gui, -26, 62, 26, 35);
    }
}
