// Stand-in for NeoForge's RegisterMenuScreensEvent (with Minecraft's MenuScreens).
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    private final Map<MenuType<?>, ScreenConstructor<?>> screens = new HashMap<>();

    public <M extends AbstractContainerMenu> void register(MenuType<? extends M> type, ScreenConstructor<M> factory) {
        screens.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> Screen create(M menu, Inventory inventory, Component title) {
        // A menu type with no registered screen throws NullPointerException here, where
        // Minecraft's MenuScreens logs a warning and opens nothing.
        return ((ScreenConstructor<M>) screens.get(menu.getType())).create(menu, inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen create(M menu, Inventory inventory, Component title);
    }
}
