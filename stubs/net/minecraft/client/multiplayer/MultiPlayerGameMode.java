// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    /** The player as the server knows it, who gets what this client sends. */
    private final Player player;

    public MultiPlayerGameMode(Player player) {
        this.player = player;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
