// Stand-in for Mekanism's BaseTier: the tiers of Mekanism's blocks and alloys.
package mekanism.api.tier;

public enum BaseTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}
