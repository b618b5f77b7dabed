/*
 * Places a docked retained-slot grid at the module tab position. of takes the tab y from
 * MachineSidebarLayout, starts the panel BORDER px above it, and copies DockedPanelLayout.grid's
 * geometry into the record. slotX and slotY rebuild that panel on each call to place slots.
 */
package com.example.mekanismmagic.container;

/**
 * Placement for a retained-slot panel docked in the machine sidebar at the
 * module tab position.
 */
public record RetainedModuleLayout(
        int panelX,
        int panelY,
        int width,
        int height,
        int columns,
        int slots,
        int tabY
) {
    public static final int SPACING = 18;
    public static final int HEADER = DockedPanelLayout.HEADER;

    public static RetainedModuleLayout of(
            int imageWidth, int slots, boolean dictionaryNeighbour
    ) {
        // With a preceding dictionary tab, tabY = 62 + 2 * 28 = 118, and the panel top is 116.
        int tabY = MachineSidebarLayout.moduleY(dictionaryNeighbour);
        int y = tabY - DockedPanelLayout.BORDER;
        DockedPanelLayout panel = DockedPanelLayout.grid(imageWidth, y, slots);
        return new RetainedModuleLayout(panel.x(), panel.y(), panel.width(),
                panel.height(), Math.min(4, slots), slots, tabY);
    }

    public DockedPanelLayout panel() {
        return new DockedPanelLayout(panelX, panelY, width, height, HEADER);
    }

    /**
     * check rejects indexes beyond this layout's slot count before the panel's own 1..16 checks
     * run.
     */
    public int slotX(int index) {
        check(index);
        return panel().slotX(index, slots);
    }

    public int slotY(int index) {
        check(index);
        return panel().slotY(index, slots);
    }

    public boolean contains(double x, double y) {
        return x >= panelX && x < panelX + width
                && y >= panelY && y < panelY + height;
    }

    private void check(int index) {
        if (index < 0 || index >= slots) throw new IndexOutOfBoundsException(index);
    }
}
