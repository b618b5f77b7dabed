// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawnText = new ArrayList<>();
    public final List<Drawn> drawn = new ArrayList<>();
    private int tint = -1;
    private int originX;
    private int originY;

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        // Only the corner minX, minY is recorded; maxX and maxY are ignored.
        keep("", minX, minY, color);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text);
        keep(text, x, y, color);
    }

    /**
     * Word-wrapped text goes only into drawnText, not into drawn, and is neither wrapped nor
     * placed at x and y.
     */
    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
        drawnText.add(text.getString());
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height) {
        innerBlit(texture, x, x + width, y, y + height);
    }

    private void innerBlit(ResourceLocation texture, int x1, int x2, int y1, int y2) {
        keep(texture.toString(), x1, y1, tint);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        keep(stack.getItem().toString(), x, y, tint);
    }

    public void setColor(float red, float green, float blue, float alpha) {
        tint = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }

    /** Moves the origin of what is drawn next, as the game's pose stack does. */
    public void translate(int x, int y) {
        originX += x;
        originY += y;
    }

    private void keep(String content, int x, int y, int color) {
        drawn.add(new Drawn(content, originX + x, originY + y, color));
    }

    /** A text, a blit's texture, an item's id or, for a fill, "". */
    public record Drawn(String content, int x, int y, int color) {
    }
}
