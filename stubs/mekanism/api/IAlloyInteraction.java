// Stand-in for Mekanism's IAlloyInteraction.
package mekanism.api;

import mekanism.api.tier.BaseTier;

import net.minecraft.world.entity.player.Player;

public interface IAlloyInteraction {
    void onAlloyInteraction(Player player, BaseTier tier);
}
