// Stand-in for Mekanism's ContainerTypeRegistryObject.
package mekanism.common.registration.impl;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ContainerTypeRegistryObject<CONTAINER extends AbstractContainerMenu> extends DeferredHolder<MenuType<?>, MenuType<CONTAINER>> {
    public ContainerTypeRegistryObject(ResourceLocation key) {
        super(key);
    }
}
