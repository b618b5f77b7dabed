// Stand-in for Minecraft's Font: the text renderer that GuiGraphics draws with; every character is 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return 6 * text.length();
    }
}
