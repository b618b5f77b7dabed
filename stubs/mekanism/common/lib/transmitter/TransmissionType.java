// Stand-in for Mekanism's TransmissionType: what a side of a machine can be set to move.
package mekanism.common.lib.transmitter;

public enum TransmissionType {
    ENERGY, ITEM
}
