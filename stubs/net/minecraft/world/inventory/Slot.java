// Stand-in for Minecraft's menu Slot: an inventory slot at a position on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class Slot {
    public final int x;
    public final int y;

    public Slot(Inventory container, int slot, int x, int y) {
        this.x = x;
        this.y = y;
    }
}
