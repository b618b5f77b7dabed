// Stand-in for Mekanism's AttributeGui.
package mekanism.common.block.attribute;

import java.util.function.Supplier;

import mekanism.common.inventory.container.type.MekanismContainerType;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public class AttributeGui implements Attribute {
    private final Supplier<? extends ContainerTypeRegistryObject<?>> containerRegistrar;

    public AttributeGui(Supplier<? extends ContainerTypeRegistryObject<?>> containerRegistrar) {
        this.containerRegistrar = containerRegistrar;
    }

    /** The menu of the block's menu type, built from the tile and named after its block. */
    public MenuProvider getProvider(TileEntityMekanism tile) {
        MenuConstructor constructor = ((MekanismContainerType<?, ?>) containerRegistrar.get().get()).create(tile);
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return tile.getBlockState().getBlock().getName();
            }

            @Override
            public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
                return constructor.createMenu(containerId, playerInventory, player);
            }
        };
    }
}
