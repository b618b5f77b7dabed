// Stand-in for Mekanism's TileEntityTypeDeferredRegister.
package mekanism.common.registration.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TileEntityTypeDeferredRegister {
    private final DeferredRegister<BlockEntityType<?>> types;
    private final List<Consumer<RegisterCapabilitiesEvent>> capabilities = new ArrayList<>();

    public TileEntityTypeDeferredRegister(String modid) {
        types = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, modid);
    }

    public <TILE extends BlockEntity> Builder<TILE> builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<TILE> factory) {
        return new Builder<>(block, factory);
    }

    public void register(IEventBus bus) {
        types.register(bus);
        bus.addListener(RegisterCapabilitiesEvent.class, event -> capabilities.forEach(registration -> registration.accept(event)));
    }

    public final class Builder<TILE extends BlockEntity> {
        private final BlockRegistryObject<?, ?> block;
        private final BlockEntityType.BlockEntitySupplier<TILE> factory;
        private BlockEntityTicker<TILE> serverTicker;
        private TileEntityTypeRegistryObject<TILE> registered;

        private Builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<TILE> factory) {
            this.block = block;
            this.factory = factory;
        }

        public Builder<TILE> serverTicker(BlockEntityTicker<TILE> ticker) {
            serverTicker = ticker;
            return this;
        }

        public <T, C> Builder<TILE> with(BlockCapability<T, C> capability, ICapabilityProvider<? super TILE, C, T> provider) {
            capabilities.add(event -> event.registerBlockEntity(capability, registered.get(), provider));
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T, C> Builder<TILE> withSimple(BlockCapability<T, C> capability) {
            return with(capability, (tile, context) -> (T) tile);
        }

        public TileEntityTypeRegistryObject<TILE> build() {
            return registered = new TileEntityTypeRegistryObject<>(types.register(block.getId().getPath(),
                    () -> new BlockEntityType<>(factory, Set.of(block.get()))), serverTicker);
        }
    }
}
