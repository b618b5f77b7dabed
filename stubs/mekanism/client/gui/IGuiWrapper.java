// Stand-in for Mekanism's IGuiWrapper: the screen under GUI elements, with its image's place and size.
package mekanism.client.gui;

public interface IGuiWrapper {
    int getLeft();

    int getTop();

    int getXSize();

    int getYSize();
}
