// Stand-in for Mekanism's FactoryTier.
package mekanism.common.tier;

import java.util.Locale;

public enum FactoryTier {
    BASIC(3), ADVANCED(5), ELITE(7), ULTIMATE(9);

    public final int processes;

    FactoryTier(int processes) {
        this.processes = processes;
    }

    public String getLowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
