// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    /** Host view: what the player was told. */
    public List<Component> messages() {
        return List.copyOf(messages);
    }
}
