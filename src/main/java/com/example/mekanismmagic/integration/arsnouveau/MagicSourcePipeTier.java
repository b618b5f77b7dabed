package com.example.mekanismmagic.integration.arsnouveau;

import mekanism.api.tier.BaseTier;

/**
 * Each tier holds four times the Source of the one below and moves a tenth of it per tick.
 * Mekanism's tiers end at ultimate, which the four higher tiers share.
 */
public enum MagicSourcePipeTier {
    BASIC, ADVANCED, ELITE, ULTIMATE, ABSOLUTE, SUPREME, COSMIC, INFINITE;

    public int capacity() {
        return 1_000 << 2 * ordinal();
    }

    public int transferRate() {
        return capacity() / 10;
    }

    public BaseTier mekanismTier() {
        return BaseTier.values()[Math.min(ordinal(), 3)];
    }
}
