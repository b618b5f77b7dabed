// Stand-in for Mekanism's BaseTier.
package mekanism.api.tier;

public enum BaseTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}
