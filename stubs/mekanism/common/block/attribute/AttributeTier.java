// Stand-in for Mekanism's AttributeTier: a block type's Mekanism tier.
package mekanism.common.block.attribute;

import mekanism.api.tier.BaseTier;

public record AttributeTier<TIER extends BaseTier>(TIER tier) implements Attribute {
}
