/*
 * Supplies the acceptor cache a transmitter tile uses to find neighbouring source storages,
 * through a factory that register can replace. Until then each tile gets an EmptyCache, whose
 * lookup on any side gives an AcceptorInfo that returns null.
 */
package com.example.mekanismmagic.integration.common.network;

import java.util.Objects;
import java.util.function.Function;

import mekanism.common.lib.transmitter.acceptor.AbstractAcceptorCache;
import mekanism.common.lib.transmitter.acceptor.AcceptorInfo;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public final class SourceAcceptorHooks {

    private static Function<TileEntityTransmitter, AbstractAcceptorCache<PipeSourceStorage, ?>> factory = EmptyCache::new;

    private SourceAcceptorHooks() {
    }

    public static void register(Function<TileEntityTransmitter, AbstractAcceptorCache<PipeSourceStorage, ?>> cacheFactory) {
        factory = Objects.requireNonNull(cacheFactory);
    }

    public static AbstractAcceptorCache<PipeSourceStorage, ?> create(TileEntityTransmitter tile) {
        // Called once per tile, so a new factory affects only tiles created afterwards. Unlike
        // register, the result is not null-checked.
        return factory.apply(tile);
    }

    private static final class EmptyCache extends AbstractAcceptorCache<PipeSourceStorage, AcceptorInfo<PipeSourceStorage>> {

        private EmptyCache(TileEntityTransmitter tile) {
            super(tile);
        }

        @Override
        protected AcceptorInfo<PipeSourceStorage> initializeCache(
            ServerLevel world,
            BlockPos nextPos,
            Direction side,
            RefreshListener listener
        ) {
            // A new info is built for each lookup, and its only method returns null whatever the
            // position or side.
            return () -> null;
        }
    }
}
