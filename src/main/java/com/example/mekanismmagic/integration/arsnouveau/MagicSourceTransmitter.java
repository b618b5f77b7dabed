/*
 * One Source pipe segment in Mekanism's transmitter network system. Its tier comes from the
 * block's AttributeMagicSourcePipeTier and sets the size of a private buffer. While the pipe
 * belongs to a MagicSourceNetwork, callers get the network's buffer instead. A PipeExtension from
 * MagicPipeResourceHooks handles ticking, side and redstone changes, client sync, extra saved data
 * and share taking. Before saving or upgrading, the network refreshes the saved shares so the
 * buffer's amount is current.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.network.BasicPipeSourceStorage;
import com.example.mekanismmagic.integration.common.network.MagicPipeResourceHooks;
import com.example.mekanismmagic.integration.common.network.PipeSourceStorage;
import com.example.mekanismmagic.integration.common.network.SourceAcceptorHooks;

import java.util.ArrayDeque;

import mekanism.common.block.attribute.Attribute;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.upgrade.transmitter.TransmitterUpgradeData;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;

/**
 * One pipe; its buffer holds its own Source, or its last share of the network's.
 */
public class MagicSourceTransmitter extends Transmitter<PipeSourceStorage, MagicSourceNetwork> {
    private final MagicSourcePipeTier tier;
    /**
     * Sized by the tier: BASIC holds 1000 with both limits at 100, and ELITE (ordinal 2) holds
     * 1000 << 4 = 16000 with limits of 1600.
     */
    final BasicPipeSourceStorage buffer;
    private final MagicPipeResourceHooks.PipeExtension extension;

    public MagicSourceTransmitter(Holder<Block> block, TileEntityTransmitter tile) {
        // The tier must be set before the buffer, which reads it. The extension comes last because
        // it receives this partly built transmitter.
        super(tile, SourceAcceptorHooks.create(tile));
        tier = Attribute.get(block.value(), AttributeMagicSourcePipeTier.class).tier();
        buffer = new BasicPipeSourceStorage(tier.capacity(), tier.transferRate(), tier.transferRate());
        extension = MagicPipeResourceHooks.createPipe(this);
    }

    public MagicSourcePipeTier getTier() {
        return tier;
    }

    public PipeSourceStorage getSourceStorage() {
        // While the pipe is in a network, reads and writes go to the network's buffer. The pipe's
        // own buffer is used when it has no network.
        return getTransmitterNetwork() == null ? buffer : getTransmitterNetwork().buffer;
    }

    /**
     * Takes in the connected pipes and networks that the validator accepts; networks must be
     * compatible.
     */
    @Override
    public void formNetwork() {
        // Breadth-first walk: the head of the queue stays in place until all six of its sides are
        // checked, then it is polled, and new pipes go to the tail.
        var validator = extension.createValidator();
        MagicSourceNetwork network = new MagicSourceNetwork();
        network.absorb(this);
        var open = new ArrayDeque<MagicSourceTransmitter>();
        open.add(this);
        while (!open.isEmpty()) {
            for (Direction side : Direction.values()) {
                MagicSourceTransmitter next = (MagicSourceTransmitter) open.peek().getAdjacentTransmitter(side);
                // A missing neighbour maps to this network itself, so neither branch below runs
                // for it. A neighbour already in this network is skipped the same way, which stops
                // pipes from being queued twice.
                MagicSourceNetwork joined = next == null ? network : next.getTransmitterNetwork();
                if (joined == null && validator.canAcceptPipe(next)) {
                    network.absorb(next);
                    open.add(next);
                } else if (joined != null && joined != network && validator.canAcceptNetwork(joined) && network.extension.isCompatibleWith(joined)) {
                    // A foreign network is merged whole instead of walked, so its pipes are not
                    // queued.
                    network.adopt(joined);
                }
            }
            open.poll();
        }
    }

    @Override
    public void takeShare() {
        extension.takeShare();
    }

    /**
     * Lets the network update the saved shares first, so the returned amount is this pipe's
     * current share and not an old value.
     */
    private int share() {
        if (getTransmitterNetwork() != null) {
            getTransmitterNetwork().updateSaveShares();
        }
        return buffer.getSource();
    }

    @Override
    public MagicSourcePipeUpgradeData getUpgradeData() {
        return new MagicSourcePipeUpgradeData(redstoneReactive, connectionTypes, share(), extension.writeUpgradeData());
    }

    @Override
    public void parseUpgradeData(TransmitterUpgradeData data) {
        super.parseUpgradeData(data);
        // The cast relies on the data having come from getUpgradeData of a MagicSourceTransmitter.
        MagicSourcePipeUpgradeData upgrade = (MagicSourcePipeUpgradeData) data;
        buffer.setSource(upgrade.source);
        extension.parseUpgradeData(upgrade.resources);
    }

    @Override
    public void onUpdateServer() {
        extension.tickServer();
    }

    @Override
    public void sideChanged(Direction side) {
        extension.sideChanged(side);
    }

    @Override
    public void redstoneChanged(boolean powered) {
        extension.redstoneChanged(powered);
    }

    @Override
    public CompoundTag getReducedUpdateTag(HolderLookup.Provider provider, CompoundTag updateTag) {
        extension.writeUpdateTag(super.getReducedUpdateTag(provider, updateTag));
        return updateTag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        super.handleUpdateTag(tag, provider);
        extension.readUpdateTag(tag);
    }

    @Override
    public void read(HolderLookup.Provider provider, CompoundTag nbt) {
        super.read(provider, nbt);
        buffer.deserializeNBT(provider, nbt.get("source"));
        extension.read(provider, nbt);
    }

    @Override
    public void write(HolderLookup.Provider provider, CompoundTag nbt) {
        super.write(provider, nbt);
        // The return value is unused. The call only refreshes the buffer before it is serialised
        // under "source", the key that read loads.
        share();
        nbt.put("source", buffer.serializeNBT(provider));
        extension.write(provider, nbt);
    }
}
