package com.example.mekanismmagic.client.gui;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

/** The column of tabs on the left of a machine screen: the theme toggle on top, the energy tab below it. */
public final class MagicLeftControlLayout {
    public static final int TAB_X = -26;
    public static final int THEME_Y = 6;
    public static final int ENERGY_Y = 34;

    private MagicLeftControlLayout() {}

    public static <T extends GuiElement> T alignEnergyTab(IGuiWrapper screen, T tab) {
        tab.move(TAB_X - tab.getRelativeX(), ENERGY_Y - tab.getRelativeY());
        return tab;
    }
}
