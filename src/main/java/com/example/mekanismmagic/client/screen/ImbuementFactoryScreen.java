/*
 * Draws the imbuement factory's themed screen and turns its small controls into menu button ids
 * sent to the server. Each control sends one id on a left click and another on a right click, and
 * neither draws nor takes the pointer while its condition is false. Ids run 200 to 205 and 210 to
 * 215 for six side controls, 220, 221, 230 and 231 for fixed ones, 300 to 315 for a catalyst grid,
 * 399, and 400 upward for one control per catalyst identifier recipe. Because that recipe count
 * can change while the screen is open, render rebuilds the widgets when it no longer matches.
 */
package com.example.mekanismmagic.client.screen;

import com.example.mekanismmagic.client.gui.MagicGuiTheme;
import com.example.mekanismmagic.client.gui.MagicLeftControlLayout;
import com.example.mekanismmagic.client.gui.MagicThemedScreen;
import com.example.mekanismmagic.container.DockedPanelLayout;
import com.example.mekanismmagic.container.ImbuementFactoryContainer;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryBlockEntity;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryLayout;

import java.util.function.BooleanSupplier;

import mekanism.client.gui.GuiConfigurableTile;
import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.bar.GuiVerticalPowerBar;
import mekanism.client.gui.element.tab.GuiEnergyTab;
import mekanism.common.tier.FactoryTier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Imbuement factory GUI: a control for each button its menu handles; a right click cycles Source modes backward. */
public final class ImbuementFactoryScreen extends GuiConfigurableTile<ImbuementFactoryBlockEntity, ImbuementFactoryContainer>
      implements MagicThemedScreen {

    /**
     * Chosen from the tile's tier once, in the constructor, and kept for the screen's life.
     */
    private final DockedPanelLayout catalystPanel;
    /**
     * The recipe count the current controls were built for; render compares it with the tile's
     * count.
     */
    private int recipeControls;

    public ImbuementFactoryScreen(ImbuementFactoryContainer container, Inventory inv, Component component) {
        super(container, inv, component);
        inventoryLabelY = 75;
        titleLabelY = 4;
        dynamicSlots = true;
        catalystPanel = ImbuementFactoryLayout.catalystPanel(getTileEntity().tier);
        // Only the ultimate tier is widened; this also moves the power bar, which is placed from
        // imageWidth.
        if (getTileEntity().tier == FactoryTier.ULTIMATE) {
            imageWidth += 34;
            inventoryLabelX = 26;
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.renderBg(guiGraphics, partialTick, mouseX, mouseY);
        // Drawn after super so the themed frame covers the base background, then the catalyst
        // panel on top at its offset from leftPos and topPos.
        MagicGuiTheme.renderMachineFrame(guiGraphics, leftPos, topPos, imageWidth, imageHeight, inventoryLabelY);
        MagicGuiTheme.renderDockedPanel(guiGraphics, leftPos + catalystPanel.x(), topPos + catalystPanel.y(), catalystPanel.width(), catalystPanel.height());
    }

    @Override
    public int titleTextColor() {
        return MagicGuiTheme.textPrimary();
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        ImbuementFactoryBlockEntity tile = getTileEntity();
        // Placed at imageWidth - 12, so it stays at the right edge on the widened ultimate layout
        // too.
        addRenderableWidget(new GuiVerticalPowerBar(this, tile.getEnergyContainer(), imageWidth - 12, 16, 52));
        // Moved into the shared left column below the theme toggle.
        addRenderableWidget(MagicLeftControlLayout.alignEnergyTab(this, new GuiEnergyTab(this, tile.getEnergyContainer(), tile::getLastUsage)));
        for (int side = 0; side < 6; side++) {
            // Side 0 lands at x 140 and side 1 at x 152 on row 32; sides 2 to 5 land at x 116,
            // 128, 140 and 152 on row 44. Side 3, for example, sends 203 on a left click and 213
            // on a right click.
            addRenderableWidget(new MenuButton(116 + (side + 2) % 4 * 12, side < 2 ? 32 : 44, 200 + side, 210 + side, () -> true));
        }
        // Left click sends 230 and right click 231; the next two controls send the same id for
        // either button.
        addRenderableWidget(new MenuButton(8, 44, 230, 231, () -> true));
        addRenderableWidget(new MenuButton(8, 32, 220, 220, () -> true));
        addRenderableWidget(new MenuButton(116, 32, 221, 221, () -> true));
        // Two rows of eight from x 20: slot 9 sits at (32, 44) and sends 309. A slot shows only
        // while page * 16 + slot is below the visible count, so page 1 with 20 visible shows slots
        // 0 to 3.
        for (int slot = 0; slot < 16; slot++) {
            // A per-iteration copy, since the lambda can only capture an effectively final value.
            int visible = slot;
            addRenderableWidget(new MenuButton(20 + slot % 8 * 12, 32 + slot / 8 * 12, 300 + slot, 300 + slot,
                  () -> tile.catalystPage() * 16 + visible < tile.catalystVisibleSlotCount()));
        }
        addRenderableWidget(new MenuButton(128, 32, 399, 399, () -> true));
        // Captured here so render can tell when the tile's count changes.
        recipeControls = tile.catalystIdentifierRecipeCount();
        for (int recipe = 0; recipe < recipeControls; recipe++) {
            // Six per row below the catalyst panel's frame: recipe 7 sits one row down and one
            // column right of the first and sends 407.
            addRenderableWidget(new MenuButton(catalystPanel.x() + 4 + recipe % 6 * 12, catalystPanel.frame().bottom() + 4 + recipe / 6 * 12,
                  400 + recipe, 400 + recipe, () -> true));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // One control per recipe of the identifier, so the controls are rebuilt when their number changes.
        if (recipeControls != getTileEntity().catalystIdentifierRecipeCount()) {
            // init rebuilds the screen's widgets, which runs addGuiElements again with the new
            // count.
            init(minecraft, width, height);
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // A click inside the catalyst panel counts as inside the screen even though the panel may
        // lie outside the main image.
        return !catalystPanel.contains(mouseX - guiLeft, mouseY - guiTop) && super.hasClickedOutside(mouseX, mouseY, guiLeft, guiTop, mouseButton);
    }

    @Override
    protected void drawForegroundText(GuiGraphics gui, int mouseX, int mouseY) {
        // The header shows RUNNING while the tile is active and IDLE otherwise.
        drawMachineHeader(gui, title, getTileEntity().getActive() ? MagicGuiTheme.MachineStatus.RUNNING
                                                                  : MagicGuiTheme.MachineStatus.IDLE, imageWidth);
        renderInventoryText(gui);
        super.drawForegroundText(gui, mouseX, mouseY);
    }

    /** Sends the menu one button id on a left click and another on a right click, while it is shown. */
    private final class MenuButton extends GuiElement {
        private final int leftId;
        private final int rightId;
        private final BooleanSupplier shown;

        private MenuButton(int x, int y, int leftId, int rightId, BooleanSupplier shown) {
            super(ImbuementFactoryScreen.this, x, y, 10, 10);
            this.leftId = leftId;
            this.rightId = rightId;
            this.shown = shown;
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            // A hidden control reports no mouse-over, so it takes no clicks or hover.
            return shown.getAsBoolean() && super.isMouseOver(mouseX, mouseY);
        }

        @Override
        public void onClick(double mouseX, double mouseY, int button) {
            // Button 1 is the right mouse button; handleInventoryButtonClick sends the chosen id
            // to the open menu on the server.
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button == 1 ? rightId : leftId);
        }

        @Override
        public void drawBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            if (shown.getAsBoolean()) {
                // Only shown controls draw, as a plain square in the readout track colour.
                graphics.fill(relativeX, relativeY, relativeX + width, relativeY + height, MagicGuiTheme.readoutTrack());
            }
        }
    }
}
