// Stand-in for Mekanism's MekanismContainerType.
package mekanism.common.inventory.container.type;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class MekanismContainerType<T, CONTAINER extends AbstractContainerMenu> extends MenuType<CONTAINER> {
    private final Class<T> type;
    private final IMekanismContainerFactory<T, CONTAINER> constructor;

    private MekanismContainerType(Class<T> type, IMekanismContainerFactory<T, CONTAINER> constructor) {
        this.type = type;
        this.constructor = constructor;
    }

    public static <TILE extends TileEntityMekanism, CONTAINER extends AbstractContainerMenu> MekanismContainerType<TILE, CONTAINER> tile(Class<TILE> type,
            IMekanismContainerFactory<TILE, CONTAINER> constructor) {
        return new MekanismContainerType<>(type, constructor);
    }

    @Nullable
    public MenuConstructor create(Object data) {
        return type.isInstance(data) ? (id, inventory, player) -> constructor.create(id, inventory, type.cast(data)) : null;
    }

    @FunctionalInterface
    public interface IMekanismContainerFactory<T, CONTAINER extends AbstractContainerMenu> {
        CONTAINER create(int id, Inventory inv, T data);
    }
}
