// Stand-in for Mekanism's ISideConfiguration: a tile whose sides the player configures.
package mekanism.common.tile.interfaces;

import mekanism.common.tile.component.TileComponentConfig;

public interface ISideConfiguration {
    TileComponentConfig getConfig();
}
