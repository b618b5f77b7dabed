// Stand-in for Mekanism's IConfigurable.
package mekanism.api;

import net.minecraft.world.entity.player.Player;

public interface IConfigurable {
    void onRightClick(Player player);

    void onSneakRightClick(Player player);
}
