package com.example.mekanismmagic.client.gui;

/** MekEnergistics is optional, so its pattern window is known by its class name. */
public final class MekEnergisticsGuiCompat {
    private MekEnergisticsGuiCompat() { }

    public static boolean isPatternWindowOpen(Iterable<?> windows) {
        for (Object window : windows) {
            if (window.getClass().getSimpleName().endsWith("PatternWindow")) {
                return true;
            }
        }
        return false;
    }
}
