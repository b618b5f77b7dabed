// Stand-in for Mekanism's IGuiWrapper.
package mekanism.client.gui;

public interface IGuiWrapper {
    int getLeft();

    int getTop();

    int getXSize();

    int getYSize();
}
