package com.example.mekanismmagic.integration.jei;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;

/** Names the slots of a ritual; the AE2 transfer finds the inputs and the output by these names. */
public final class JeiSlotMarker {
    public enum Kind {
        RITUAL_SELECTOR, INPUT, ACTIVATION, SACRIFICE, OUTPUT
    }

    private JeiSlotMarker() {
    }

    public static IRecipeSlotBuilder mark(IRecipeSlotBuilder slot, Kind kind, String name) {
        return slot.setSlotName(name);
    }
}
