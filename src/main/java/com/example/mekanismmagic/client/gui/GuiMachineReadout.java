/*
 * Draws a machine readout box that takes no clicks, either as one line with a small accent square
 * or as a centered stacked value with an optional fill bar along the bottom. Label, value, color,
 * details and fill are suppliers read on every draw or tooltip update, so the box shows live data.
 * Text is clipped with an ellipsis, and the tooltip joins the label, the value and the
 * deduplicated details.
 */
package com.example.mekanismmagic.client.gui;

import com.example.mekanismmagic.container.MachinePanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.tooltip.TooltipUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class GuiMachineReadout extends GuiElement {
    private enum Style { LINE, STACKED }

    private final Style style;
    private final Supplier<Component> label;
    private final Supplier<Component> value;
    private final IntSupplier accent;
    private final Supplier<List<Component>> details;
    private final DoubleSupplier fill;
    /**
     * Holds the last tooltip lines passed to setTooltip and starts empty. Every built tooltip has
     * at least the header line, so the first update always sets a tooltip.
     */
    private List<Component> previousTooltip = List.of();

    private GuiMachineReadout(
            IGuiWrapper gui, MachinePanelLayout.Box box, Style style,
            Supplier<Component> label, Supplier<Component> value,
            IntSupplier accent, Supplier<List<Component>> details, DoubleSupplier fill) {
        super(gui, box.x(), box.y(), box.width(), box.height());
        this.style = style;
        this.label = label;
        this.value = value;
        this.accent = accent;
        this.details = details;
        this.fill = fill;
        this.active = false;
    }

    public static GuiMachineReadout line(IGuiWrapper gui, int x, int y, int width,
            int height, Supplier<Component> label, Supplier<Component> value,
            IntSupplier accent, Supplier<List<Component>> details) {
        // Both line factories pass a null fill, so line readouts never draw a bar.
        return new GuiMachineReadout(gui, new MachinePanelLayout.Box(x, y, width, height),
                Style.LINE, label, value, accent, details, null);
    }

    public static GuiMachineReadout line(IGuiWrapper gui, MachinePanelLayout.Box box,
            Supplier<Component> label, Supplier<Component> value, IntSupplier accent,
            Supplier<List<Component>> details) {
        return new GuiMachineReadout(
                gui, box, Style.LINE, label, value, accent, details, null);
    }

    public static GuiMachineReadout stacked(IGuiWrapper gui, MachinePanelLayout.Box box,
            Supplier<Component> label, Supplier<Component> value, IntSupplier accent,
            Supplier<List<Component>> details, DoubleSupplier fill) {
        return new GuiMachineReadout(gui, box, Style.STACKED, label, value, accent,
                details, fill);
    }

    public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        MagicGuiTheme.renderReadoutFrame(graphics, relativeX, relativeY, width, height);
        if (fill != null) {
            double ratio = fill.getAsDouble();
            int inner = width - 8;
            // Non-finite ratios such as NaN draw no bar, and other ratios are clamped to 0..1 and
            // scaled over the inner width. For example, width 60 gives an inner width of 52, ratio
            // 0.5 fills 26 pixels and ratio 1.5 fills all 52.
            int amount = Double.isFinite(ratio)
                ? (int) (inner * Math.clamp(ratio, 0.0D, 1.0D)) : 0;
            // The 2-pixel track spans the whole inner width first, and the accent portion is then
            // painted over it from the left.
            graphics.fill(relativeX + 4, relativeY + height - 4,
                relativeX + width - 4, relativeY + height - 2,
                MagicGuiTheme.readoutTrack());
            if (amount > 0) {
                graphics.fill(relativeX + 4, relativeY + height - 4,
                    relativeX + 4 + amount, relativeY + height - 2, accent.getAsInt());
            }
        }
    }

    public void renderForeground(GuiGraphics graphics, int mouseX, int mouseY) {
        int textY = relativeY + (height - font().lineHeight) / 2;
        if (style == Style.STACKED) {
            // When there is a fill bar, 4 pixels at the bottom are reserved for it, so the value
            // is centered in the space above the bar.
            int availableHeight = height - (fill == null ? 0 : 4);
            drawCenteredBounded(graphics, value.get(),
                relativeY + (availableHeight - font().lineHeight) / 2,
                width - 8, textAccent(accent.getAsInt(), MagicGuiTheme.isLight()));
        } else {
            graphics.fill(relativeX + 5, relativeY + height / 2 - 1,
                    relativeX + 8, relativeY + height / 2 + 2, accent.getAsInt());
            // Only the value is drawn here, and the label appears only in the tooltip. The text is
            // clipped to the width minus 16 and centered in the area that starts 12 pixels in,
            // past the accent square.
            String bounded = bounded(value.get(), width - 16);
            graphics.drawString(font(), bounded,
                relativeX + 12 + (width - 16 - font().width(bounded)) / 2, textY,
                textAccent(accent.getAsInt(), MagicGuiTheme.isLight()), false);
        }
    }

    private void drawCenteredBounded(GuiGraphics graphics, Component text, int y, int maxWidth, int color) {
        String bounded = bounded(text, maxWidth);
        graphics.drawString(font(), bounded,
                relativeX + (width - font().width(bounded)) / 2, y, color, false);
    }

    /**
     * Clips text to maxWidth pixels. It returns nothing when maxWidth is zero or negative, and a
     * hard cut with no ellipsis when even the ellipsis would not fit. Text that fits comes back
     * unchanged, and longer text is cut short enough to leave room for the ellipsis.
     */
    private String bounded(Component text, int maxWidth) {
        if (maxWidth <= 0) {
            return "";
        }
        String raw = text.getString();
        if (maxWidth < font().width("…")) {
            return font().plainSubstrByWidth(raw, maxWidth);
        }
        return font().width(raw) <= maxWidth
                ? raw
                : font().plainSubstrByWidth(raw, Math.max(0, maxWidth - font().width("…"))) + "…";
    }

    @Override
    public void updateTooltip(int mouseX, int mouseY) {
        List<Component> current = new ArrayList<>();
        current.add(label.get().copy().append(": ").append(value.get()));
        for (Component detail : details.get()) {
            // A detail is dropped when its text matches any line already added, which includes the
            // header line and earlier details.
            if (current.stream().noneMatch(existing -> existing.getString().equals(detail.getString()))) {
                current.add(detail);
            }
        }
        // The lists are compared by equality, so an unchanged tooltip is not rebuilt on every
        // update.
        if (!current.equals(previousTooltip)) {
            previousTooltip = List.copyOf(current);
            setTooltip(TooltipUtils.create(previousTooltip));
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Checks only visibility, not active, against the absolute position with half-open bounds:
        // a box at x 10 with width 20 covers 10 up to but not including 30.
        return visible && mouseX >= getX() && mouseY >= getY()
                && mouseX < getX() + width && mouseY < getY() + height;
    }

    /**
     * Thresholds are tested from the largest down on the absolute value, so negative amounts keep
     * their sign. For example, 2500000 gives 2.5M, 12345 gives 12k with no decimal, 1500 gives
     * 1.5k and 999 stays 999.
     */
    public static String compact(long amount) {
        if (Math.abs(amount) >= 1_000_000_000L) {
            return String.format(Locale.ROOT, "%.1fG", amount / 1_000_000_000D);
        }
        if (Math.abs(amount) >= 1_000_000L) {
            return String.format(Locale.ROOT, "%.1fM", amount / 1_000_000D);
        }
        if (Math.abs(amount) >= 10_000L) {
            return String.format(Locale.ROOT, "%.0fk", amount / 1_000D);
        }
        if (Math.abs(amount) >= 1_000L) {
            return String.format(Locale.ROOT, "%.1fk", amount / 1_000D);
        }
        return Long.toString(amount);
    }

    // Darkens the color so it stays readable on light backgrounds.
    public static int textAccent(int color, boolean light) {
        if (!light) {
            return color;
        }
        // Each channel is scaled to 55 percent and rounded, and alpha is forced to opaque; for
        // example, 0x3080C0 becomes red 26, green 70 and blue 106.
        int red = Math.round(((color >> 16) & 0xff) * 0.55F);
        int green = Math.round(((color >> 8) & 0xff) * 0.55F);
        int blue = Math.round((color & 0xff) * 0.55F);
        return 0xff000000 | (red << 16) | (green << 8) | blue;
    }
}
