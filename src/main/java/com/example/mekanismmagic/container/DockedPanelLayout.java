/*
 * Describes a framed panel docked to the right of a screen, with a header strip above a grid of up
 * to 16 slots in rows of at most four. grid sizes a panel from the screen width, a top edge and a
 * slot count; slotX and slotY place each slot inside it, and the Rect accessors split the frame
 * into border, header and body areas.
 */
package com.example.mekanismmagic.container;

public record DockedPanelLayout(int x, int y, int width, int height, int headerHeight) {
    public static final int BORDER = 2;
    public static final int PADDING = 4;
    public static final int HEADER = 16;
    public static final int SLOT = 18;
    public static final int GAP = 28;
    public static final int RITUAL_SCREEN_WIDTH = 210;
    public static final DockedPanelLayout CHALK =
            grid(RITUAL_SCREEN_WIDTH, 88, 16);
    public static final DockedPanelLayout DICTIONARY =
            grid(RITUAL_SCREEN_WIDTH, 88, 1);

    /**
     * Rejects frames whose inner width or body height would be zero or negative, or whose header
     * is shorter than the border.
     */
    public DockedPanelLayout {
        if (width <= PADDING || height <= headerHeight + BORDER
                || headerHeight < BORDER) {
            throw new IllegalArgumentException("Sidebar frame is too small");
        }
    }

    /**
     * For CHALK, 16 slots give 4 columns, x = 210 + 28 = 238, width max(62, 4 * 18 + 8) = 80 and
     * height 16 + 8 + 4 * 18 = 96; DICTIONARY's single slot gets the 62 minimum width and height
     * 42.
     */
    public static DockedPanelLayout grid(int imageWidth, int top, int count) {
        checkCount(count);
        int columns = Math.min(4, count);
        return new DockedPanelLayout(imageWidth + GAP, top,
                Math.max(62, columns * SLOT + 2 * PADDING),
                HEADER + 2 * PADDING + Math.ceilDiv(count, columns) * SLOT,
                HEADER);
    }

    public int slotX(int index, int count) {
        checkIndex(index, count);
        int columns = Math.min(4, count);
        // This is the number of slots in the index's row, so a short last row is centred: with 6
        // slots (width 80), index 5 sits in row 1 with 2 slots, giving x + (80 - 36) / 2 + 1 + 18
        // = x + 41.
        int rowSize = Math.min(columns, count - index / columns * columns);
        return x + (width - rowSize * SLOT) / 2 + 1
                + index % columns * SLOT;
    }

    public int slotY(int index, int count) {
        checkIndex(index, count);
        return y + headerHeight + PADDING + 1
                + index / Math.min(4, count) * SLOT;
    }

    /**
     * Matches exact slot coordinates by trying every index; a count below 1 returns false, and a
     * count above 16 throws.
     */
    public boolean isGridSlot(int itemX, int itemY, int count) {
        for (int index = 0; index < count; index++) {
            if (itemX == slotX(index, count) && itemY == slotY(index, count))
                return true;
        }
        return false;
    }

    public boolean contains(double px, double py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public Rect frame() { return new Rect(x, y, width, height); }
    public Rect interior() {
        return new Rect(x + BORDER, y + BORDER, width - 2 * BORDER,
                height - 2 * BORDER);
    }
    public Rect header() {
        return new Rect(x + BORDER, y + BORDER, width - 2 * BORDER,
                headerHeight - BORDER);
    }
    public Rect body() {
        return new Rect(x + BORDER, y + headerHeight, width - 2 * BORDER,
                height - headerHeight - BORDER);
    }


    public record Rect(int x, int y, int width, int height) {
        public int right() { return x + width; }
        public int bottom() { return y + height; }
    }

    private static void checkCount(int count) {
        if (count < 1 || count > 16)
            throw new IllegalArgumentException(
                    "Sidebar grid supports 1..16 slots");
    }

    private static void checkIndex(int index, int count) {
        checkCount(count);
        if (index < 0 || index >= count) throw new IndexOutOfBoundsException(index);
    }
}
