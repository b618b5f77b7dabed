/*
 * Checks the pure layout arithmetic for docked panels, the retained-module panel, the machine
 * sidebar and per-machine panel layouts. No game is booted. The tests pin exact pixel values,
 * range checks on slot indices and counts, and the rule that a box's right edge is exclusive.
 */
package com.example.mekanismmagic.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class LayoutTest {
    @Test
    void dockedGridSizesCentresItsLastRowAndRejectsBadCounts() {
        DockedPanelLayout sixteen = DockedPanelLayout.CHALK;
        // The chalk panel sits at (238, 88) and measures 80 by 96.
        assertEquals(List.of(238, 88, 80, 96), List.of(sixteen.x(), sixteen.y(), sixteen.width(), sixteen.height()));
        assertEquals(List.of(62, 42), List.of(DockedPanelLayout.DICTIONARY.width(), DockedPanelLayout.DICTIONARY.height()));
        // A six-slot grid whose top edge is at y 10; the checks below use the last slot, index 5.
        DockedPanelLayout six = DockedPanelLayout.grid(176, 10, 6);
        assertEquals(six.x() + 41, six.slotX(5, 6));
        // Slot 5 of 6 sits on the second row: 10 + 16 + 4 + 1 reaches the first row, and 18 more
        // is one row down.
        assertEquals(10 + 16 + 4 + 1 + 18, six.slotY(5, 6));
        assertTrue(six.isGridSlot(six.slotX(5, 6), six.slotY(5, 6), 6));
        // The same position is not a grid slot when the count is 0, because isGridSlot only checks
        // slots within the given count.
        assertFalse(six.isGridSlot(six.slotX(5, 6), six.slotY(5, 6), 0));
        assertTrue(six.contains(six.x(), six.y()));
        // contains includes the left edge but not x + width.
        assertFalse(six.contains(six.x() + six.width(), six.y()));
        // A count of 17 is rejected, and index 6 of a six-slot grid is out of range.
        assertThrows(IllegalArgumentException.class, () -> DockedPanelLayout.grid(176, 0, 17));
        assertThrows(IndexOutOfBoundsException.class, () -> six.slotX(6, 6));
        assertThrows(IllegalArgumentException.class, () -> new DockedPanelLayout(0, 0, 4, 40, 16));
        // The interior is inset 2 pixels on every side: x 238 + 2 = 240, y 88 + 2 = 90, width 80 -
        // 4 = 76, height 96 - 4 = 92.
        assertEquals(new DockedPanelLayout.Rect(240, 90, 76, 92), sixteen.interior());
    }

    @Test
    void retainedModuleSitsAtTheModuleTabAndChecksItsOwnSlots() {
        RetainedModuleLayout alone = RetainedModuleLayout.of(176, 1, false);
        // Without the third flag the module tab sits at y 90 and the panel 2 pixels above it at
        // 88; with the flag set the tab drops to 118.
        assertEquals(90, alone.tabY());
        assertEquals(88, alone.panelY());
        assertEquals(118, RetainedModuleLayout.of(176, 1, true).tabY());
        // slotX forwards to the panel grid using its own slot count, so for a one-slot layout
        // index 1 is out of range.
        assertEquals(alone.panel().slotX(0, 1), alone.slotX(0));
        assertThrows(IndexOutOfBoundsException.class, () -> alone.slotY(1));
        assertFalse(alone.contains(alone.panelX() + alone.width(), alone.panelY()));
    }

    @Test
    void sidebarAndPanelPlacesFollowTheScreenHeight() {
        // The redstone tab's y depends on the screen height: 157 for 186 and 137 for 150.
        assertEquals(157, MachineSidebarLayout.redstoneY(186));
        assertEquals(137, MachineSidebarLayout.redstoneY(150));
        assertEquals(90, MachineSidebarLayout.moduleY(false));
        // A machine id with no known layout falls back to a default height, which puts the
        // inventory at y 105.
        assertEquals(105, MachinePanelLayout.inventoryY(MachinePanelLayout.height("unknown")));
        assertEquals(92, MachinePanelLayout.labelY("offering_processor"));
        // The hephaestus forge label sits 81 + 13 = 94 pixels above its height of 266, at y 172.
        assertEquals(266 - 81 - 13, MachinePanelLayout.labelY("hephaestus_forge_processor"));
        List<MachinePanelLayout.Box> bottler = MachinePanelLayout.information("experience_bottler", 176);
        assertEquals(7, bottler.size());
        // Every pair of the bottler's seven information boxes is checked once, and no two may
        // overlap.
        for (int i = 0; i < bottler.size(); i++) {
            for (int j = i + 1; j < bottler.size(); j++) {
                assertFalse(bottler.get(i).overlaps(bottler.get(j)));
            }
        }
        // The information list is read-only, and an unknown machine id gets an empty list rather
        // than null.
        assertThrows(UnsupportedOperationException.class, () -> MachinePanelLayout.information("clibano_processor", 176).clear());
        assertTrue(MachinePanelLayout.information("unknown", 176).isEmpty());
        assertThrows(IndexOutOfBoundsException.class, () -> MachinePanelLayout.forgeEssence(4));
    }
}
