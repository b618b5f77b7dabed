package com.example.mekanismmagic.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A machine screen in the mod's theme. */
public interface MagicThemedScreen {
    int titleTextColor();

    /** The title on the left of the header; the status on the right, RUNNING in the Source accent, IDLE muted. */
    default void drawMachineHeader(GuiGraphics graphics, Component title, MagicGuiTheme.MachineStatus status, int imageWidth) {
        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, title, 8, 5, titleTextColor(), false);
        graphics.drawString(font, status.name(), imageWidth - 8 - font.width(status.name()), 5, status == MagicGuiTheme.MachineStatus.RUNNING
              ? MagicGuiTheme.palette().accentSource() : MagicGuiTheme.palette().textMuted(), false);
    }
}
