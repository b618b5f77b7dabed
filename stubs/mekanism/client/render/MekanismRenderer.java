// Stand-in for Mekanism's MekanismRenderer.
package mekanism.client.render;

import net.minecraft.client.gui.GuiGraphics;

public final class MekanismRenderer {
    public static void color(GuiGraphics graphics, int color) {
        graphics.setColor((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
    }
}
