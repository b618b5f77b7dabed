// Stand-in for Mekanism's AbstractAcceptorCache.
package mekanism.common.lib.transmitter.acceptor;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public abstract class AbstractAcceptorCache<ACCEPTOR, INFO extends AcceptorInfo<ACCEPTOR>> {
    protected final TileEntityTransmitter transmitterTile;
    private final Map<Direction, INFO> cachedAcceptors = new EnumMap<>(Direction.class);

    protected AbstractAcceptorCache(TileEntityTransmitter transmitterTile) {
        this.transmitterTile = transmitterTile;
    }

    protected abstract INFO initializeCache(ServerLevel world, BlockPos nextPos, Direction side, RefreshListener listener);

    public ACCEPTOR getConnectedAcceptor(Direction side) {
        return cachedAcceptors.computeIfAbsent(side, key -> initializeCache((ServerLevel) transmitterTile.getLevel(),
                transmitterTile.getBlockPos().relative(key), key.getOpposite(), new RefreshListener(transmitterTile, key))).getAcceptor();
    }

    public record RefreshListener(TileEntityTransmitter tile, Direction side) implements BooleanSupplier, Runnable {
        @Override
        public boolean getAsBoolean() {
            return !tile.isRemoved();
        }

        @Override
        public void run() {
            tile.getTransmitter().sideChanged(side);
        }
    }
}
