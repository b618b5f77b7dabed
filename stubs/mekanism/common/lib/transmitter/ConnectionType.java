// Stand-in for Mekanism's ConnectionType.
package mekanism.common.lib.transmitter;

public enum ConnectionType {
    NORMAL, PUSH, PULL, NONE
}
