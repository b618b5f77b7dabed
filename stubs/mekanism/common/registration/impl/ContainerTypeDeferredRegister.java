// Stand-in for Mekanism's ContainerTypeDeferredRegister.
package mekanism.common.registration.impl;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.inventory.container.type.MekanismContainerType;
import mekanism.common.inventory.container.type.MekanismContainerType.IMekanismContainerFactory;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ContainerTypeDeferredRegister extends DeferredRegister<MenuType<?>> {
    public ContainerTypeDeferredRegister(String modid) {
        super(Registries.MENU, modid);
    }

    @Override
    protected <I extends MenuType<?>> DeferredHolder<MenuType<?>, I> createHolder(ResourceLocation id) {
        return (DeferredHolder<MenuType<?>, I>) (Object) new ContainerTypeRegistryObject<>(id);
    }

    public <TILE extends TileEntityMekanism, CONTAINER extends MekanismTileContainer<TILE>> ContainerTypeRegistryObject<CONTAINER> register(String name,
            Class<TILE> tileClass, IMekanismContainerFactory<TILE, CONTAINER> factory) {
        return (ContainerTypeRegistryObject<CONTAINER>) super.<MenuType<CONTAINER>>register(name, () -> MekanismContainerType.tile(tileClass, factory));
    }
}
