package com.example.mekanismmagic.client.gui;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.tab.GuiInsetToggleElement;
import mekanism.client.render.MekanismRenderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** The tab at the top of the left column that switches the machine screens between the dark and the light theme. */
public final class GuiThemeToggleTab<TILE> extends GuiInsetToggleElement<TILE> {
    private static final ResourceLocation ICON = ResourceLocation.withDefaultNamespace("textures/item/glowstone_dust.png");

    public GuiThemeToggleTab(IGuiWrapper screen, TILE tile) {
        super(screen, tile, MagicLeftControlLayout.TAB_X, MagicLeftControlLayout.THEME_Y, 26, 18, true, ICON, ICON, MagicGuiTheme::isLight);
    }

    @Override
    protected void colorTab(GuiGraphics graphics) {
        MekanismRenderer.color(graphics, MagicGuiTheme.palette().accentSource());
    }

    @Override
    public void onClick(double x, double y, int button) {
        MagicGuiTheme.toggleLight();
    }
}
