// Stand-in for Mekanism's TileEntityTypeRegistryObject.
package mekanism.common.registration.impl;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.Nullable;

public final class TileEntityTypeRegistryObject<TILE extends BlockEntity> {
    private final DeferredHolder<BlockEntityType<?>, BlockEntityType<TILE>> holder;
    private final @Nullable BlockEntityTicker<TILE> serverTicker;

    TileEntityTypeRegistryObject(DeferredHolder<BlockEntityType<?>, BlockEntityType<TILE>> holder, @Nullable BlockEntityTicker<TILE> serverTicker) {
        this.holder = holder;
        this.serverTicker = serverTicker;
    }

    public BlockEntityType<TILE> get() {
        return holder.get();
    }

    @Nullable
    public BlockEntityTicker<TILE> getServerTicker() {
        return serverTicker;
    }
}
