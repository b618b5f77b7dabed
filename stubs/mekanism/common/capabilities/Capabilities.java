// Stand-in for Mekanism's Capabilities.
package mekanism.common.capabilities;

import mekanism.api.IAlloyInteraction;
import mekanism.api.IConfigurable;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class Capabilities {
    public static final BlockCapability<IAlloyInteraction, Direction> ALLOY_INTERACTION = BlockCapability.createSided(IAlloyInteraction.class);
    public static final BlockCapability<IConfigurable, Direction> CONFIGURABLE = BlockCapability.createSided(IConfigurable.class);
}
