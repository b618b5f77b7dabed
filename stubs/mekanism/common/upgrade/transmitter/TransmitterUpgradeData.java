// Stand-in for Mekanism's TransmitterUpgradeData.
package mekanism.common.upgrade.transmitter;

import mekanism.common.lib.transmitter.ConnectionType;

public class TransmitterUpgradeData {
    public final boolean redstoneReactive;
    public final ConnectionType[] connectionTypes;

    public TransmitterUpgradeData(boolean redstoneReactive, ConnectionType[] connectionTypes) {
        this.redstoneReactive = redstoneReactive;
        this.connectionTypes = connectionTypes.clone();
    }
}
