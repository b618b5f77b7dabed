/*
 * Connects the mod's source pipes to Ars Nouveau's source capability in both directions. install
 * registers SourceCache, so a transmitter tile looks up neighbouring ISourceCap blocks through
 * NeoForge capability caches and sees them as PipeSourceStorage via InternalView. In the other
 * direction, wrap exposes a pipe's storage to Ars Nouveau as an ISourceCap through ExternalView,
 * and createPipe builds the block entity that implements ISourceTile. Both views forward every
 * call unchanged, so limits, simulation and clamping are whatever the wrapped object does.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.network.PipeSourceStorage;
import com.example.mekanismmagic.integration.common.network.SourceAcceptorHooks;
import com.hollingsworth.arsnouveau.api.source.ISourceCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import mekanism.common.lib.transmitter.acceptor.AbstractAcceptorCache;
import mekanism.common.lib.transmitter.acceptor.AcceptorInfo;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;

import org.jetbrains.annotations.Nullable;

public final class ArsSourcePipeAdapter {
    private ArsSourcePipeAdapter() {
    }

    /**
     * Registers SourceCache's constructor, which takes a transmitter tile, as the acceptor-cache
     * factory with SourceAcceptorHooks.
     */
    public static void install() {
        SourceAcceptorHooks.register(SourceCache::new);
    }

    /**
     * Returns the Ars-aware subclass typed as the shared base class, so callers need no Ars
     * Nouveau types.
     */
    public static MagicSourcePipeBlockEntity createPipe(Holder<Block> block, BlockPos pos,
            BlockState state) {
        return new ArsMagicSourcePipeBlockEntity(block, pos, state);
    }

    /**
     * Null storage maps to null, so a missing storage passes straight through; since the view is a
     * record, two views of the same storage compare equal.
     */
    @Nullable
    public static ISourceCap wrap(@Nullable PipeSourceStorage source) {
        return source == null ? null : new ExternalView(source);
    }

    /**
     * Each method calls the same-named storage method with its arguments unchanged, including the
     * simulate flag.
     */
    private record ExternalView(PipeSourceStorage source) implements ISourceCap {
        @Override
        public boolean canAcceptSource(int amount) {
            return source.canAcceptSource(amount);
        }

        @Override
        public boolean canProvideSource(int amount) {
            return source.canProvideSource(amount);
        }

        @Override
        public boolean canExtract() {
            return source.canExtract();
        }

        @Override
        public boolean canReceive() {
            return source.canReceive();
        }

        @Override
        public int getMaxExtract() {
            return source.getMaxExtract();
        }

        @Override
        public int getMaxReceive() {
            return source.getMaxReceive();
        }

        @Override
        public int getSource() {
            return source.getSource();
        }

        @Override
        public int getSourceCapacity() {
            return source.getSourceCapacity();
        }

        @Override
        public void setSource(int amount) {
            source.setSource(amount);
        }

        @Override
        public void setMaxSource(int amount) {
            source.setMaxSource(amount);
        }

        @Override
        public int receiveSource(int amount, boolean simulate) {
            return source.receiveSource(amount, simulate);
        }

        @Override
        public int extractSource(int amount, boolean simulate) {
            return source.extractSource(amount, simulate);
        }
    }

    /**
     * Reverse adapter for the pipe network: it adds no checks, so a neighbour's limits and return
     * values pass straight through.
     */
    private record InternalView(ISourceCap source) implements PipeSourceStorage {
        @Override
        public boolean canAcceptSource(int amount) {
            return source.canAcceptSource(amount);
        }

        @Override
        public boolean canProvideSource(int amount) {
            return source.canProvideSource(amount);
        }

        @Override
        public boolean canExtract() {
            return source.canExtract();
        }

        @Override
        public boolean canReceive() {
            return source.canReceive();
        }

        @Override
        public int getMaxExtract() {
            return source.getMaxExtract();
        }

        @Override
        public int getMaxReceive() {
            return source.getMaxReceive();
        }

        @Override
        public int getSource() {
            return source.getSource();
        }

        @Override
        public int getSourceCapacity() {
            return source.getSourceCapacity();
        }

        @Override
        public void setSource(int amount) {
            source.setSource(amount);
        }

        @Override
        public void setMaxSource(int amount) {
            source.setMaxSource(amount);
        }

        @Override
        public int receiveSource(int amount, boolean simulate) {
            return source.receiveSource(amount, simulate);
        }

        @Override
        public int extractSource(int amount, boolean simulate) {
            return source.extractSource(amount, simulate);
        }
    }

    /**
     * One cache per transmitter tile; its entries find ISourceCap neighbours through capability
     * caches.
     */
    private static final class SourceCache
            extends AbstractAcceptorCache<PipeSourceStorage, AcceptorInfo<PipeSourceStorage>> {
        private SourceCache(TileEntityTransmitter tile) {
            super(tile);
        }

        /**
         * The same listener is passed both as the capability cache's validity check and as its
         * invalidation callback.
         */
        @Override
        protected AcceptorInfo<PipeSourceStorage> initializeCache(ServerLevel level,
                BlockPos pos, Direction side,
                AbstractAcceptorCache.RefreshListener listener) {
            BlockCapabilityCache<ISourceCap, Direction> cache = BlockCapabilityCache.create(
                    CapabilityRegistry.SOURCE_CAPABILITY, level, pos, side, listener, listener);
            // The lambda reads the capability cache on every query rather than once, so it follows
            // a neighbour that appears, changes or goes away; no capability gives null, and each
            // hit gets a fresh InternalView.
            return () -> {
                ISourceCap source = cache.getCapability();
                return source == null ? null : new InternalView(source);
            };
        }
    }
}
