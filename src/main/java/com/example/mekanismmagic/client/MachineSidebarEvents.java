/*
 * On the client, after any screen finishes initializing, a screen that is both magic-themed and a
 * Mekanism GUI wrapper has each redstone control tab among its children moved vertically to the
 * row the sidebar layout derives from the GUI's height. The tab's horizontal position is left
 * alone.
 */
package com.example.mekanismmagic.client;

import com.example.mekanismmagic.client.gui.MagicThemedScreen;
import com.example.mekanismmagic.container.MachineSidebarLayout;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.tab.GuiRedstoneControlTab;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "mekanism_magic", value = Dist.CLIENT)
public final class MachineSidebarEvents {
    private MachineSidebarEvents() {}

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof MagicThemedScreen
                && event.getScreen() instanceof IGuiWrapper gui) {
            alignRedstone(gui, event.getScreen().children());
        }
    }

    public static void alignRedstone(IGuiWrapper gui,
            Iterable<? extends GuiEventListener> children) {
        for (var child : children) {
            if (child instanceof GuiRedstoneControlTab redstone) {
                // The vertical shift is the target row minus the tab's current relative Y; for
                // example, a target of 50 and a current Y of 30 gives a shift of 20.
                redstone.move(0, MachineSidebarLayout.redstoneY(gui.getYSize())
                        - redstone.getRelativeY());
            }
        }
    }
}
