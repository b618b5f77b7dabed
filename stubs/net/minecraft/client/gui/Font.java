// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.clamp(maxWidth / 6, 0, text.length()));
    }

    public int width(String text) {
        // Six pixels a character, unlike real glyph widths.
        return 6 * text.length();
    }
}
