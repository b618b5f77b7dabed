// Stand-in for Mekanism's ISideConfiguration.
package mekanism.common.tile.interfaces;

import mekanism.common.tile.component.TileComponentConfig;

public interface ISideConfiguration {
    TileComponentConfig getConfig();
}
