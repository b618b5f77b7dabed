// Stand-in for Mekanism's ConnectionType: NORMAL and PUSH sides hand out, PULL draws in, NONE is shut.
package mekanism.common.lib.transmitter;

public enum ConnectionType {
    NORMAL, PUSH, PULL, NONE
}
