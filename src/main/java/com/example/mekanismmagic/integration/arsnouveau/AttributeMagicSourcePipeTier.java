/*
 * A block attribute that carries one magic source pipe tier.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import mekanism.common.block.attribute.Attribute;

public record AttributeMagicSourcePipeTier(MagicSourcePipeTier tier) implements Attribute {
}
