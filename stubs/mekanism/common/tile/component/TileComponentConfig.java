// Stand-in for Mekanism's TileComponentConfig.
package mekanism.common.tile.component;

import java.util.List;

import mekanism.common.lib.transmitter.TransmissionType;

public record TileComponentConfig(List<TransmissionType> getTransmissions) {
}
