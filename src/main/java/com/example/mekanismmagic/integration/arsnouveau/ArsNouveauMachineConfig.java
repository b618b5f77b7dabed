package com.example.mekanismmagic.integration.arsnouveau;

/** How the Ars Nouveau machines charge for their work. */
public final class ArsNouveauMachineConfig {
    private ArsNouveauMachineConfig() {
    }

    /** The processor spends what the recipe asks; a negative cost counts as none. */
    public static int apparatusSourceCost(int recipeCost) {
        return Math.max(0, recipeCost);
    }
}
