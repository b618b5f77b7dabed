// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.GameHost;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** On a client host, this player's client then opens the screen registered for the menu's type. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider menu) {
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = menu.createMenu(containerCounter, getInventory(), this);
        if (GameHost.get().dist.isClient()) {
            Minecraft.getInstance().gameMode = new MultiPlayerGameMode(this);
            GameHost.get().openScreen(containerMenu, getInventory(), menu.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    /**
     * The message is only stored for messages() and never sent to a client; overlay is ignored.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    /** Host view: what the player was told. */
    public List<Component> messages() {
        return List.copyOf(messages);
    }
}
