// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.Nullable;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable ClientLevel level;
    public final Font font = new Font();
    private final ItemColors itemColors = new ItemColors();
    public @Nullable Screen screen;
    public @Nullable MultiPlayerGameMode gameMode;
    public ResourceManager resourceManager;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /** Closes the open screen and opens the given one, if any, in a 1280x720 window. */
    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        // A null screen only clears the field here; the game itself opens its title screen instead
        // when no level is loaded.
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
