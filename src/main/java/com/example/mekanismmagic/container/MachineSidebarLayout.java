package com.example.mekanismmagic.container;

/**
 * Sidebar placement for native magic machines: contiguous 26px tabs with a
 * 2px gap.
 */
public final class MachineSidebarLayout {
    public static final int TAB_HEIGHT = 26;
    public static final int TAB_GAP = 2;
    private static final int BOTTOM_MARGIN = 3;
    /** Y of the pattern tab. */
    public static final int PATTERN_TAB_Y = 62;

    private MachineSidebarLayout() {}

    /** Placement below every preceding module tab. */
    public static int moduleY(boolean precedingModule) {
        // The module tab goes one or two tab steps below the pattern tab: y 90, or 118 with a
        // preceding module.
        return PATTERN_TAB_Y + (precedingModule ? 2 : 1)
                * (TAB_HEIGHT + TAB_GAP);
    }

    /** Bottom-aligned redstone mode tab, never placed above y 137. */
    public static int redstoneY(int imageHeight) {
        // For a 186-high screen this gives 157. Any height below 166 clamps to 137.
        return Math.max(137, imageHeight - TAB_HEIGHT - BOTTOM_MARGIN);
    }
}
