// Stand-in for Minecraft's Mth.
package net.minecraft.util;

import java.awt.Color;

public final class Mth {
    public static int hsvToRgb(float hue, float saturation, float value) {
        return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }
}
