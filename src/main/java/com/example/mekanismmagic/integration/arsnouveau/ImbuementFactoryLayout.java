package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.container.DockedPanelLayout;

import mekanism.common.tier.FactoryTier;

/** Screen positions of the imbuement factory. */
public final class ImbuementFactoryLayout {
    private ImbuementFactoryLayout() {
    }

    /** The ultimate factory's screen is 34 pixels wider, so its player inventory starts at 26 rather than 8. */
    public static int standardInventoryX(FactoryTier tier) {
        return tier == FactoryTier.ULTIMATE ? 26 : 8;
    }

    /** The catalysts' panel beside the screen. */
    public static DockedPanelLayout catalystPanel(FactoryTier tier) {
        return DockedPanelLayout.grid(tier == FactoryTier.ULTIMATE ? 210 : 176, 0, 16);
    }
}
