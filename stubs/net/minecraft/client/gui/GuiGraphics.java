// Stand-in for Minecraft's GuiGraphics: draws on the screen; with no screen here it keeps the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawnText = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text.getString());
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
        drawnText.add(text.getString());
    }
}
