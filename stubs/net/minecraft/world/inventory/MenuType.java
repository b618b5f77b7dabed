// Stand-in for Minecraft's MenuType: the registered kind of a menu.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
}
