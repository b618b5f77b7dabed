// Stand-in for Mekanism's TileEntityTypeDeferredRegister: registers the tile type of a block.
package mekanism.common.registration.impl;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TileEntityTypeDeferredRegister {
    private final DeferredRegister<BlockEntityType<?>> types;

    public TileEntityTypeDeferredRegister(String modid) {
        types = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, modid);
    }

    public <TILE extends BlockEntity> Builder<TILE> builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<TILE> factory) {
        return new Builder<>(block, factory);
    }

    public void register(IEventBus bus) {
        types.register(bus);
    }

    public final class Builder<TILE extends BlockEntity> {
        private final BlockRegistryObject<?, ?> block;
        private final BlockEntityType.BlockEntitySupplier<TILE> factory;
        private BlockEntityTicker<TILE> serverTicker;

        private Builder(BlockRegistryObject<?, ?> block, BlockEntityType.BlockEntitySupplier<TILE> factory) {
            this.block = block;
            this.factory = factory;
        }

        public Builder<TILE> serverTicker(BlockEntityTicker<TILE> ticker) {
            serverTicker = ticker;
            return this;
        }

        public TileEntityTypeRegistryObject<TILE> build() {
            return new TileEntityTypeRegistryObject<>(types.register(block.getId().getPath(),
                    () -> new BlockEntityType<>(factory, Set.of(block.get()))), serverTicker);
        }
    }
}
