/*
 * Holds the dark or light choice in one static flag shared by every machine screen on the client,
 * and picks the palette through MagicGuiStyle, passing the built-in palette for the current mode
 * as the fallback. Every helper fetches the palette when it draws, so a toggle shows on the next
 * frame without rebuilding screens. Frames and panels are layered fills drawn back to front, each
 * later fill covering part of the one before.
 */
package com.example.mekanismmagic.client.gui;

import com.example.mekanismmagic.container.DockedPanelLayout;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** The machine screens' colours: the loaded GUI style's dark or light palette, else the built-in one. */
public final class MagicGuiTheme {
    /**
     * Every field is an ARGB colour; both built-in palettes use full alpha (0xFF) throughout.
     */
    public record Palette(int textPrimary, int textMuted, int textPanel, int textScreen, int accentSource,
                          int accentRitual, int frame, int header, int workSurface, int inventorySurface,
                          int panelShadow, int frameDetail, int frameDetailSoft) { }

    /**
     * The screens shown pick RUNNING while their tile is active and IDLE otherwise.
     */
    public enum MachineStatus { RUNNING, IDLE }

    private static final Palette DARK = new Palette(0xFFE6E1F0, 0xFF9790A8, 0xFFD9D0EC, 0xFFC4BFD0, 0xFF5CC8F0,
          0xFFB48CFF, 0xFF2B2734, 0xFF3B3548, 0xFF1F1C27, 0xFF25222E, 0xFF0D0B11, 0xFF5B5370, 0xFF413B51);

    private static final Palette LIGHT = new Palette(0xFF2A2535, 0xFF6E6780, 0xFF35304A, 0xFF4A4558, 0xFF1F7FB0,
          0xFF7446C8, 0xFFC9C3D6, 0xFFB7AFC8, 0xFFEDE9F3, 0xFFE2DDEA, 0xFF8D879A, 0xFF9C93B2, 0xFFBDB5CE);
    /**
     * Static and false at start, so the dark palette is the default and one toggle switches every
     * screen at once.
     */
    private static boolean light;

    private MagicGuiTheme() { }

    /**
     * Delegates to MagicGuiStyle with the mode and the built-in palette that matches it.
     */
    static Palette palette() { return MagicGuiStyle.palette(light, light ? LIGHT : DARK); }
    public static boolean isLight() { return light; }
    /** Switches every machine screen between the dark and the light theme. */
    public static void toggleLight() { light = !light; }
    public static int readoutTrack() { return palette().frameDetailSoft(); }
    public static int textPrimary() { return palette().textPrimary(); }
    public static int accentRitual() { return palette().accentRitual(); }

    /** The frame, the header strip, then the work surface above the inventory label and the inventory's below. */
    public static void renderMachineFrame(GuiGraphics graphics, int left, int top, int width, int height, int inventoryLabelY) {
        Palette palette = palette();
        // Layers leave a 2-pixel frame border: with top 0, height 160 and inventoryLabelY 75, the
        // header covers rows 2 to 16, the work surface 16 to 75 and the inventory surface 75 to
        // 158.
        graphics.fill(left, top, left + width, top + height, palette.frame());
        graphics.fill(left + 2, top + 2, left + width - 2, top + 16, palette.header());
        graphics.fill(left + 2, top + 16, left + width - 2, top + inventoryLabelY, palette.workSurface());
        graphics.fill(left + 2, top + inventoryLabelY, left + width - 2, top + height - 2, palette.inventorySurface());
    }

    /** A readout's frame: a detail-coloured edge around the inventory surface. */
    public static void renderReadoutFrame(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + height, palette().frameDetail());
        // Inset by one pixel on each side, leaving a one-pixel edge in the detail colour.
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, palette().inventorySurface());
    }

    /** A docked panel: its shadow, frame, header and body. */
    public static void renderDockedPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        Palette palette = palette();
        DockedPanelLayout panel = new DockedPanelLayout(x, y, width, height, DockedPanelLayout.HEADER);
        // The shadow is offset two pixels right and down and drawn first, so the frame, header and
        // body fills lie over it.
        graphics.fill(x + 2, y + 2, x + width + 2, y + height + 2, palette.panelShadow());
        fill(graphics, panel.frame(), palette.frame());
        fill(graphics, panel.header(), palette.header());
        fill(graphics, panel.body(), palette.workSurface());
    }

    private static void fill(GuiGraphics graphics, DockedPanelLayout.Rect rect, int color) {
        // Fills from the rect's corner to its right and bottom edges.
        graphics.fill(rect.x(), rect.y(), rect.right(), rect.bottom(), color);
    }

    /** Centred in the panel's header. */
    public static void renderPanelCaption(GuiGraphics graphics, Font font, Component caption, int x, int y, int width) {
        String text = caption.getString();
        // Centring uses integer division: a 100-wide header with a 41-wide caption starts the text
        // at x + 29, dropping the odd half pixel; the text sits 5 pixels below y.
        graphics.drawString(font, text, x + (width - font.width(text)) / 2, y + 5, palette().textPanel(), false);
    }
}
