// Stand-in for Mekanism's AttributeTier.
package mekanism.common.block.attribute;

import mekanism.api.tier.BaseTier;

public record AttributeTier<TIER extends BaseTier>(TIER tier) implements Attribute {
}
