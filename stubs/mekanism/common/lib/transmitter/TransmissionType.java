// Stand-in for Mekanism's TransmissionType.
package mekanism.common.lib.transmitter;

public enum TransmissionType {
    ENERGY, ITEM
}
