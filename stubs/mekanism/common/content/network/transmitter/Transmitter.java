// Stand-in for Mekanism's Transmitter.
package mekanism.common.content.network.transmitter;

import java.util.Arrays;

import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.acceptor.AbstractAcceptorCache;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.upgrade.transmitter.TransmitterUpgradeData;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class Transmitter<ACCEPTOR, NETWORK extends DynamicNetwork<?>> {
    private final TileEntityTransmitter tile;
    private final AbstractAcceptorCache<ACCEPTOR, ?> acceptorCache;
    protected ConnectionType[] connectionTypes = new ConnectionType[6];
    protected boolean redstoneReactive;
    private boolean powered;
    private NETWORK network;

    protected Transmitter(TileEntityTransmitter tile, AbstractAcceptorCache<ACCEPTOR, ?> acceptorCache) {
        this.tile = tile;
        this.acceptorCache = acceptorCache;
        Arrays.fill(connectionTypes, ConnectionType.NORMAL);
    }

    public ConnectionType getConnectionType(Direction side) {
        return connectionTypes[side.ordinal()];
    }

    public void setConnectionType(Direction side, ConnectionType type) {
        connectionTypes[side.ordinal()] = type;
        sideChanged(side);
        invalidateNetwork();
    }

    public boolean isRedstoneReactive() {
        return redstoneReactive;
    }

    public void setRedstoneReactive(boolean reactive) {
        redstoneReactive = reactive;
        refreshRedstone();
    }

    /** Called when a neighbour changes: a change in power reaches the subclass and re-forms the network. */
    public void refreshRedstone() {
        boolean now = redstoneReactive && tile.getLevel() != null && tile.getLevel().hasNeighborSignal(tile.getBlockPos());
        if (now != powered) {
            powered = now;
            redstoneChanged(now);
            invalidateNetwork();
        }
    }

    public abstract void redstoneChanged(boolean powered);

    public boolean canConnect(Direction side) {
        return !powered && getConnectionType(side) != ConnectionType.NONE;
    }

    private BlockEntity neighbour(Direction side) {
        return tile.getLevel().getBlockEntity(tile.getBlockPos().relative(side));
    }

    public Transmitter<?, ?> getAdjacentTransmitter(Direction side) {
        return canConnect(side) && neighbour(side) instanceof TileEntityTransmitter other && other.getTransmitter().getClass() == getClass()
                && other.getTransmitter().canConnect(side.getOpposite()) ? other.getTransmitter() : null;
    }

    public ACCEPTOR getAcceptor(Direction side) {
        return canConnect(side) && !(neighbour(side) instanceof TileEntityTransmitter) ? acceptorCache.getConnectedAcceptor(side) : null;
    }

    public NETWORK getTransmitterNetwork() {
        return network;
    }

    public void setTransmitterNetwork(NETWORK network) {
        this.network = network;
    }

    public void invalidateNetwork() {
        if (network != null) {
            network.invalidate();
        }
    }

    public abstract void formNetwork();

    public abstract void takeShare();

    public abstract TransmitterUpgradeData getUpgradeData();

    public void parseUpgradeData(TransmitterUpgradeData data) {
        redstoneReactive = data.redstoneReactive;
        connectionTypes = data.connectionTypes;
    }

    public abstract void onUpdateServer();

    public abstract void sideChanged(Direction side);

    /**
     * Returns the tag unchanged, while Mekanism's transmitter adds its connection state so clients
     * can render it.
     */
    public CompoundTag getReducedUpdateTag(HolderLookup.Provider provider, CompoundTag updateTag) {
        return updateTag;
    }

    /**
     * Reads nothing in this stub, while Mekanism restores connection state from the tag.
     */
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
    }

    public void read(HolderLookup.Provider provider, CompoundTag nbt) {
        redstoneReactive = nbt.getBoolean("redstoneReactive");
        for (Direction side : Direction.values()) {
            connectionTypes[side.ordinal()] = ConnectionType.values()[nbt.getInt("connection" + side.ordinal())];
        }
    }

    public void write(HolderLookup.Provider provider, CompoundTag nbt) {
        nbt.putBoolean("redstoneReactive", redstoneReactive);
        for (Direction side : Direction.values()) {
            nbt.putInt("connection" + side.ordinal(), getConnectionType(side).ordinal());
        }
    }
}
