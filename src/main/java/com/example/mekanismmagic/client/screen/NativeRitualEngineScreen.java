/*
 * Draws the ritual engine's themed screen and hosts a RetainedItemModule beside the machine's own
 * elements. The module is prepared in addGuiElements before the base class builds its slots,
 * because addSlots hands it the slot overlays that result. It is then drawn in renderBg and
 * drawForegroundText, counted as inside the screen for click tests, and disposed when the screen
 * is removed.
 */
package com.example.mekanismmagic.client.screen;

import com.example.mekanismmagic.blockentity.NativeRitualEngineBlockEntity;
import com.example.mekanismmagic.client.gui.MagicGuiTheme;
import com.example.mekanismmagic.client.gui.MagicThemedScreen;
import com.example.mekanismmagic.client.gui.RetainedItemModule;
import com.example.mekanismmagic.container.DockedPanelLayout;
import com.example.mekanismmagic.container.MachinePanelLayout;
import com.example.mekanismmagic.container.NativeRitualEngineContainer;

import mekanism.client.gui.GuiConfigurableTile;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Ritual engine GUI, built like the spirit factory's. Its retained slot always exists, so the module is never
 * null.
 */
public final class NativeRitualEngineScreen extends GuiConfigurableTile<NativeRitualEngineBlockEntity, NativeRitualEngineContainer>
      implements MagicThemedScreen {

    /**
     * Null until the first addGuiElements; the previous module is passed back into prepare on each
     * rebuild.
     */
    private RetainedItemModule retainedModule;

    public NativeRitualEngineScreen(NativeRitualEngineContainer container, Inventory inv, Component component) {
        super(container, inv, component);
        // Width and height come from shared layout constants, and the inventory label's row is
        // derived from the height.
        imageWidth = DockedPanelLayout.RITUAL_SCREEN_WIDTH;
        // Tall enough that the redstone tab sits below the retained module's tab.
        imageHeight = MachinePanelLayout.SIMPLE_HEIGHT;
        inventoryLabelY = MachinePanelLayout.inventoryLabelY(imageHeight);
        titleLabelY = 4;
        dynamicSlots = true;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.renderBg(guiGraphics, partialTick, mouseX, mouseY);
        MagicGuiTheme.renderMachineFrame(guiGraphics, leftPos, topPos, imageWidth, imageHeight, inventoryLabelY);
        // Drawn after the frame so it lies over it; it is given the screen's position and its open
        // windows.
        retainedModule.renderBackground(guiGraphics, leftPos, topPos, getWindows());
    }

    @Override
    public int titleTextColor() {
        return MagicGuiTheme.textPrimary();
    }

    @Override
    protected void addGuiElements() {
        // Before super: its addSlots needs the module.
        retainedModule = RetainedItemModule.prepare(retainedModule, this, menu, imageWidth, () -> {});
        super.addGuiElements();
        // The module's tab is added after the base elements.
        addRenderableWidget(retainedModule.tab());
    }

    @Override
    protected void drawForegroundText(GuiGraphics gui, int mouseX, int mouseY) {
        drawMachineHeader(gui, title, getTileEntity().getActive() ? MagicGuiTheme.MachineStatus.RUNNING
                                                                  : MagicGuiTheme.MachineStatus.IDLE, imageWidth);
        renderInventoryText(gui);
        // The module's caption is drawn after the inventory text and before the base foreground.
        retainedModule.renderCaption(gui, font);
        super.drawForegroundText(gui, mouseX, mouseY);
    }

    @Override
    protected void addSlots() {
        super.addSlots();
        // Runs after super.addSlots so the slot widgets are already among children() when the
        // module captures them.
        retainedModule.captureOverlays(children());
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // A click inside the module counts as inside the screen; the module is given the screen
        // position to test against.
        return !retainedModule.contains(mouseX, mouseY, leftPos, topPos) && super.hasClickedOutside(mouseX, mouseY, guiLeft, guiTop, mouseButton);
    }

    @Override
    public void removed() {
        // The module is disposed before the base class tears the screen down.
        retainedModule.dispose();
        super.removed();
    }
}
