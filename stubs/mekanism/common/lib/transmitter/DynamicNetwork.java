// Stand-in for Mekanism's DynamicNetwork.
package mekanism.common.lib.transmitter;

import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.common.content.network.transmitter.Transmitter;

public abstract class DynamicNetwork<TRANSMITTER extends Transmitter<?, ?>> {
    protected final Set<TRANSMITTER> transmitters = new LinkedHashSet<>();
    protected long lastTick = -1;

    public void invalidate() {
        for (TRANSMITTER transmitter : transmitters) {
            transmitter.takeShare();
            transmitter.setTransmitterNetwork(null);
        }
        transmitters.clear();
    }

    public void tick(long gameTime) {
        if (gameTime != lastTick) {
            lastTick = gameTime;
            onUpdate();
        }
    }

    protected abstract void onUpdate();
}
