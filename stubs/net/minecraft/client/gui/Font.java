// Stand-in for Minecraft's Font: the text renderer that GuiGraphics draws with.
package net.minecraft.client.gui;

public class Font {
}
