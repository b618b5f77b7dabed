/*
 * Builds the spirit factory screen on Mekanism's configurable-tile GUI, with a themed frame, a
 * status header and a docked retained-item panel. addGuiElements rebuilds the retained module
 * before the superclass adds its elements, and addSlots then lets the module capture the slot
 * widgets. The render, click-outside and removal hooks each forward to the module when one exists.
 * Progress arrows are laid out per process from tier-specific offsets.
 */
package com.example.mekanismmagic.client.screen;

import com.example.mekanismmagic.blockentity.NativeSpiritFactoryBlockEntity;
import com.example.mekanismmagic.client.OccultismRecipeViewerTypes;
import com.example.mekanismmagic.client.gui.GuiThemeToggleTab;
import com.example.mekanismmagic.client.gui.MagicGuiTheme;
import com.example.mekanismmagic.client.gui.MagicLeftControlLayout;
import com.example.mekanismmagic.client.gui.MagicThemedScreen;
import com.example.mekanismmagic.client.gui.RetainedItemModule;
import com.example.mekanismmagic.container.NativeSpiritFactoryContainer;

import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.client.gui.GuiConfigurableTile;
import mekanism.client.gui.element.bar.GuiVerticalPowerBar;
import mekanism.client.gui.element.progress.GuiProgress;
import mekanism.client.gui.element.progress.ProgressType;
import mekanism.client.gui.element.tab.GuiEnergyTab;
import mekanism.client.gui.element.tab.GuiSortingTab;
import mekanism.common.inventory.warning.WarningTracker;
import mekanism.common.tier.FactoryTier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Native spirit factory GUI paired with Mek's factory container. */
public final class NativeSpiritFactoryScreen extends GuiConfigurableTile<NativeSpiritFactoryBlockEntity, NativeSpiritFactoryContainer>
      implements MagicThemedScreen {

    /**
     * Null when the tile has no retained slots; replaced on each addGuiElements call.
     */
    private RetainedItemModule retainedModule;

    public NativeSpiritFactoryScreen(NativeSpiritFactoryContainer container, Inventory inv, Component component) {
        super(container, inv, component);
        inventoryLabelY = 75;
        titleLabelY = 4;
        dynamicSlots = true;
        if (getTileEntity().tier == FactoryTier.ULTIMATE) {
            // Ultimate tier widens the image by 34 pixels and moves the inventory label to x 26.
            imageWidth += 34;
            inventoryLabelX = 26;
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.renderBg(guiGraphics, partialTick, mouseX, mouseY);
        MagicGuiTheme.renderMachineFrame(guiGraphics, leftPos, topPos, imageWidth, imageHeight, inventoryLabelY);
        if (retainedModule != null) {
            // Drawn after the machine frame so the panel sits on top; getWindows feeds the
            // pattern-window check.
            retainedModule.renderBackground(guiGraphics, leftPos, topPos, getWindows());
        }
    }

    @Override
    public int titleTextColor() {
        return MagicGuiTheme.textPrimary();
    }

    @Override
    protected void addGuiElements() {
        // The old module is disposed and its open state carried over before the superclass builds
        // its elements; the empty callback means opening the panel triggers nothing else.
        retainedModule = RetainedItemModule.prepare(retainedModule, this, menu, imageWidth,
              () -> {});
        super.addGuiElements();
        if (retainedModule != null) {
            // The tab exists only when retained slots do.
            addRenderableWidget(retainedModule.tab());
        }
        NativeSpiritFactoryBlockEntity tile = getTileEntity();
        addRenderableWidget(new GuiThemeToggleTab<>(this, tile));
        addRenderableWidget(new GuiSortingTab(this, tile));
        addRenderableWidget(new GuiVerticalPowerBar(this, tile.getEnergyContainer(), imageWidth - 12, 16, 52))
              .warning(WarningTracker.WarningType.NOT_ENOUGH_ENERGY,
                    tile.getWarningCheck(CachedRecipe.OperationTracker.RecipeError.NOT_ENOUGH_ENERGY, 0));
        addRenderableWidget(MagicLeftControlLayout.alignEnergyTab(this, new GuiEnergyTab(this,
              tile.getEnergyContainer(), tile::getLastUsage)));
        // Arrow i is drawn at x = 4 + firstX + i * spacing; for BASIC that puts process 0 at 59
        // and process 1 at 97.
        int firstX = switch (tile.tier) {
            case BASIC -> 55;
            case ADVANCED -> 35;
            case ELITE -> 29;
            case ULTIMATE -> 27;
        };
        int spacing = switch (tile.tier) {
            case BASIC -> 38;
            case ADVANCED -> 26;
            case ELITE, ULTIMATE -> 19;
        };
        for (int i = 0; i < tile.tier.processes; i++) {
            // Copied into a local so each arrow's lambda reads its own process index.
            int index = i;
            addRenderableWidget(new GuiProgress(() -> getTileEntity().getScaledProgress(1, index), ProgressType.DOWN,
                  this, 4 + firstX + i * spacing, 33))
                  .recipeViewerCategories(OccultismRecipeViewerTypes.spiritCategories())
                  .warning(WarningTracker.WarningType.INPUT_DOESNT_PRODUCE_OUTPUT,
                        tile.getWarningCheck(CachedRecipe.OperationTracker.RecipeError
                              .INPUT_DOESNT_PRODUCE_OUTPUT, i));
        }
    }

    @Override
    protected void drawForegroundText(GuiGraphics gui, int mouseX, int mouseY) {
        // The header shows RUNNING while the tile is active and IDLE otherwise.
        drawMachineHeader(gui, title, getTileEntity().getActive() ? MagicGuiTheme.MachineStatus.RUNNING
                                                                  : MagicGuiTheme.MachineStatus.IDLE, imageWidth);
        renderInventoryText(gui);
        if (retainedModule != null) {
            // The caption is drawn after the inventory text and before the superclass foreground.
            retainedModule.renderCaption(gui, font);
        }
        super.drawForegroundText(gui, mouseX, mouseY);
    }

    @Override
    protected void addSlots() {
        super.addSlots();
        if (retainedModule != null) {
            // Runs after super.addSlots so the slot widgets are already among children().
            retainedModule.captureOverlays(children());
        }
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // A click inside the visible panel is never treated as outside; any other click is left to
        // the superclass.
        return (retainedModule == null || !retainedModule.contains(mouseX, mouseY, leftPos, topPos))
              && super.hasClickedOutside(mouseX, mouseY, guiLeft, guiTop, mouseButton);
    }

    @Override
    public void removed() {
        if (retainedModule != null) {
            // Returns the moved slots to the module's hook before the screen goes away.
            retainedModule.dispose();
        }
        super.removed();
    }
}
