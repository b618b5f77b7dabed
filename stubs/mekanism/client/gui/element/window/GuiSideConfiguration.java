// Stand-in for Mekanism's GuiSideConfiguration.
package mekanism.client.gui.element.window;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiTexturedElement;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.interfaces.ISideConfiguration;

public class GuiSideConfiguration<TILE extends TileEntityMekanism & ISideConfiguration> extends GuiTexturedElement {
    private final TILE tile;
    private TransmissionType currentType;

    public GuiSideConfiguration(IGuiWrapper gui, int x, int y, TILE tile) {
        super("side_config.png", gui, x, y, 156, 95);
        this.tile = tile;
        setCurrentType(tile.getConfig().getTransmissions().getFirst());
    }

    public TransmissionType getCurrentType() { return currentType; }
    /**
     * Only stores the type, while Mekanism's window also updates its side buttons for the chosen
     * type.
     */
    public void setCurrentType(TransmissionType type) { currentType = type; }
}
