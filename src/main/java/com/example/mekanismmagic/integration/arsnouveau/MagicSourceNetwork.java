/*
 * Runs a network of connected Source pipes. When pipes are absorbed or a network is adopted, their
 * Source goes into one buffer; its capacity is the sum of the pipes' capacities and its rate is
 * the lowest pipe rate. On each update it first pulls from PULL sides and then pushes to the other
 * connected acceptors, each stage limited to the rate. Before the network is torn down it splits
 * the buffer back into the pipes by capacity, so each pipe keeps its share. The extension hook
 * gets each change after the matching step here.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.network.BasicPipeSourceStorage;
import com.example.mekanismmagic.integration.common.network.MagicPipeResourceHooks;
import com.example.mekanismmagic.integration.common.network.PipeSourceStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.DynamicNetwork;

import net.minecraft.core.Direction;

/**
 * Connected pipes share one buffer as large as their capacities; it moves at the slowest pipe's rate.
 */
public class MagicSourceNetwork extends DynamicNetwork<MagicSourceTransmitter> {
    /**
     * Gets every buffer and capacity change after this class applies it.
     */
    final MagicPipeResourceHooks.NetworkExtension extension = MagicPipeResourceHooks.createNetwork(this);
    /**
     * Empty, with zero capacity and rate, until the first pipe is taken in.
     */
    BasicPipeSourceStorage buffer = new BasicPipeSourceStorage(0, 0, 0);
    /**
     * Kept as a long because the sum of pipe capacities can pass int's range; the buffer itself is
     * capped at Integer.MAX_VALUE.
     */
    private long capacity;

    public void absorb(MagicSourceTransmitter pipe) {
        take(List.of(pipe), pipe.buffer.getSource());
        extension.absorbBuffer(pipe);
    }

    /**
     * The other network may have ticked in this game tick.
     */
    public void adopt(MagicSourceNetwork network) {
        // Keeping the later tick stops the merged network from acting twice in a tick that either
        // one has already used.
        lastTick = Math.max(lastTick, network.lastTick);
        take(network.transmitters, network.buffer.getSource());
        extension.adoptFrom(network);
    }

    private void take(Collection<MagicSourceTransmitter> pipes, int source) {
        // The old buffer's Source is read before the buffer is replaced, and it is added as a long
        // so it cannot overflow.
        long held = buffer.getSource() + (long) source;
        for (MagicSourceTransmitter pipe : pipes) {
            transmitters.add(pipe);
            pipe.setTransmitterNetwork(this);
        }
        // For pipes of 1000, 1000 and 4000, capacity is 6000 and the rate is the smallest of their
        // rates.
        capacity = transmitters.stream().mapToLong(pipe -> pipe.getTier().capacity()).sum();
        int rate = transmitters.stream().mapToInt(pipe -> pipe.getTier().transferRate()).min().orElse(0);
        buffer = new BasicPipeSourceStorage((int) Math.min(Integer.MAX_VALUE, capacity), rate, rate);
        extension.updateCapacity();
        // Source is set only after the buffer has been rebuilt with the new capacity; the
        // extension then clamps its own side.
        buffer.setSource((int) Math.min(Integer.MAX_VALUE, held));
        extension.clampBuffer();
    }

    /**
     * Shares go by capacity, rounded up: they add up to the buffer and none overfills its pipe.
     */
    public void updateSaveShares() {
        int left = buffer.getSource();
        long room = capacity;
        for (MagicSourceTransmitter pipe : transmitters) {
            // Shares are rounded up, taken from what is left and from the room left. With 700
            // Source and capacities 1000, 1000 and 4000: ceil(700*1000/6000) = 117, then
            // ceil(583*1000/5000) = 117, and the last pipe gets 466, for 700 in total.
            int share = (int) ((left * (long) pipe.getTier().capacity() + room - 1) / room);
            pipe.buffer.setSource(share);
            left -= share;
            room -= pipe.getTier().capacity();
        }
        extension.updateSaveShares();
    }

    @Override
    public void invalidate() {
        // Shares are written into the pipes before the network is torn down, so no Source is lost.
        updateSaveShares();
        super.invalidate();
    }

    /**
     * Draws on pulling sides, then hands out on the others, each up to the rate.
     */
    @Override
    protected void onUpdate() {
        // The buffer's receive rate is the lowest rate of any pipe in the network.
        int rate = buffer.getMaxReceive();
        int moved = 0;
        List<PipeSourceStorage> targets = new ArrayList<>();
        for (MagicSourceTransmitter pipe : transmitters) {
            for (Direction side : Direction.values()) {
                PipeSourceStorage acceptor = pipe.getAcceptor(side);
                if (acceptor != null && pipe.getConnectionType(side) == ConnectionType.PULL) {
                    // Each pull is limited by the rate still unused and by the buffer's free
                    // space, so all pulls together never exceed the rate.
                    moved += buffer.receiveSource(acceptor.extractSource(Math.min(rate - moved, buffer.getSourceCapacity() - buffer.getSource()), false), false);
                } else if (acceptor != null) {
                    // Targets are gathered in the first pass, so pushing starts only after every
                    // pull is done.
                    targets.add(acceptor);
                }
            }
        }
        // Set back to zero so pushing gets its own full rate, separate from pulling.
        moved = 0;
        for (PipeSourceStorage target : targets) {
            // Each push offers no more than the remaining rate and the buffer's Source, and then
            // takes from the buffer only what the target accepted.
            moved += buffer.extractSource(target.receiveSource(Math.min(rate - moved, buffer.getSource()), false), false);
        }
        extension.tickServer();
    }
}
