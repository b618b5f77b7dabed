// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockPos getClickedPos) {
    public Level getLevel() {
        // Fails without a player; Minecraft's context allows none.
        return getPlayer.level();
    }

    public ItemStack getItemInHand() {
        return getPlayer.getItemInHand(getHand);
    }
}
