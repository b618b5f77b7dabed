/*
 * Docks a panel of retained-item slots beside a machine screen and lets a side tab open or close
 * it. prepare binds each retained inventory entry to the one menu slot backed by it, and the
 * constructor moves those slots to layout positions through their presentation hook.
 * captureOverlays later finds the screen's visual slot widgets at the same positions. The open
 * flag is the player's choice, while visible also drops whenever the pattern-window check in
 * renderBackground reports true; every visibility change is pushed to both the bound slots and the
 * overlays. dispose restores the slots and runs when prepare replaces a module.
 */
package com.example.mekanismmagic.client.gui;

import com.example.mekanismmagic.blockentity.NativeRitualEngineBlockEntity;
import com.example.mekanismmagic.container.RetainedModuleLayout;
import com.example.mekanismmagic.container.RetainedSlotAccess;
import com.example.mekanismmagic.container.RetainedSlotProfiles;

import java.util.ArrayList;
import java.util.List;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.tab.GuiInsetToggleElement;
import mekanism.client.render.MekanismRenderer;
import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Client concern for a machine's collapsible, docked retained-item slots. */
public final class RetainedItemModule {

    private final IGuiWrapper gui;
    private final TileEntityMekanism tile;
    private final RetainedModuleLayout layout;
    /**
     * One binding per retained entry, in entry order; a binding's index in this list selects its
     * layout position.
     */
    private final List<Binding> bindings;
    /**
     * Runs each time toggle switches the panel open; the constructor and close do not run it.
     */
    private final Runnable onOpen;
    /**
     * Visual slot widgets found by captureOverlays; the list is cleared and refilled on each
     * capture.
     */
    private final List<GuiSlot> overlays = new ArrayList<>();
    /**
     * Player's toggle state, carried from one module to the next by prepare.
     */
    private boolean open;
    /**
     * What is actually shown; it can be false while open is true, for example while a pattern
     * window is open.
     */
    private boolean visible;

    /**
     * Builds a new module for the current menu and carries over whether the previous one was open,
     * so a GUI rebuild keeps the panel state. When the tile has no retained entries it still
     * disposes the previous module and then returns null.
     */
    public static @Nullable RetainedItemModule prepare(@Nullable RetainedItemModule previous,
                                                       IGuiWrapper gui, MekanismTileContainer<?> menu, int imageWidth,
                                                       Runnable onOpen) {
        // Read from the old module before it is disposed.
        boolean wasOpen = previous != null && previous.open;
        if (previous != null) {
            previous.dispose();
        }
        List<RetainedSlotProfiles.Entry> entries = RetainedSlotProfiles.entries(menu.getTileEntity());
        if (entries.isEmpty()) {
            return null;
        }
        List<Binding> bindings = new ArrayList<>();
        for (RetainedSlotProfiles.Entry entry : entries) {
            List<InventoryContainerSlot> matches = menu.getInventoryContainerSlots().stream()
                  .filter(slot -> slot.getInventorySlot() == entry.inventory()).toList();
            // Menu slots are matched to the entry's inventory slot by identity; zero or several
            // matches would leave the position ambiguous, so both cases fail at once.
            if (matches.size() != 1) {
                throw new IllegalStateException("Retained backing slot must appear exactly once in its menu");
            }
            InventoryContainerSlot slot = matches.getFirst();
            // The menu slot must implement RetainedSlotAccess so it can be moved, hidden and
            // restored.
            if (!(slot instanceof RetainedSlotAccess access)) {
                throw new IllegalStateException("Retained slot presentation hook is unavailable");
            }
            bindings.add(new Binding(slot, access, entry.tooltipKey()));
        }
        // The layout is told whether the tile is a NativeRitualEngineBlockEntity; every other tile
        // passes false.
        boolean dictionaryNeighbour = menu.getTileEntity() instanceof NativeRitualEngineBlockEntity;
        return new RetainedItemModule(gui, menu.getTileEntity(),
              RetainedModuleLayout.of(imageWidth, bindings.size(), dictionaryNeighbour),
              bindings, wasOpen, onOpen);
    }

    private RetainedItemModule(IGuiWrapper gui, TileEntityMekanism tile, RetainedModuleLayout layout,
                               List<Binding> bindings, boolean open, Runnable onOpen) {
        this.gui = gui;
        this.tile = tile;
        this.layout = layout;
        // Stored as an immutable copy; the loop below reads the argument list, which holds the
        // same elements.
        this.bindings = List.copyOf(bindings);
        this.open = open;
        this.visible = open;
        this.onOpen = onOpen;
        // Binding i goes to layout slot i, and the open flag lets the hook place each slot shown
        // or hidden from the start.
        for (int index = 0; index < bindings.size(); index++) {
            bindings.get(index).access().mekanismMagic$positionRetainedSlot(
                  layout.slotX(index), layout.slotY(index), open);
        }
    }

    public GuiInsetToggleElement<TileEntityMekanism> tab() {
        return new ModuleTab();
    }

    /**
     * Must run after the screen has created its slot widgets. A GuiSlot counts as an overlay when
     * its position matches a bound menu slot; it then gets a hover hint and is made inactive so it
     * takes no clicks.
     */
    public void captureOverlays(List<? extends GuiEventListener> children) {
        overlays.clear();
        for (GuiEventListener child : children) {
            if (child instanceof GuiSlot slot) {
                for (Binding binding : bindings) {
                    if (matches(slot, binding.slot())) {
                        overlays.add(slot);
                        // Returns an empty list while the real slot holds an item, so the hint
                        // only shows over an empty slot.
                        slot.hover(ignoredGui -> binding.slot().hasItem()
                              ? List.of()
                              : List.of(Component.translatable(binding.tooltipKey())));
                        slot.active = false;
                        // Stops at the first binding this widget matches.
                        break;
                    }
                }
            }
        }
        // Applies the current visibility to the overlays just captured.
        updateVisibility(visible);
    }

    public boolean isVisualSlot(GuiSlot slot) {
        return bindings.stream().anyMatch(binding -> matches(slot, binding.slot()));
    }

    private static boolean matches(GuiSlot visual, InventoryContainerSlot actual) {
        // A visual widget sits one pixel up and left of the container slot it draws; for example,
        // a widget at relative (7, 83) matches a slot at x 8, y 84.
        return visual.getRelativeX() + 1 == actual.x && visual.getRelativeY() + 1 == actual.y;
    }

    /**
     * Called every background frame, so visibility is recomputed from open and the pattern-window
     * check: the panel hides while such a window is open and comes back when it closes, without
     * changing open.
     */
    public void renderBackground(GuiGraphics graphics, int left, int top, Iterable<?> windows) {
        updateVisibility(open && !MekEnergisticsGuiCompat.isPatternWindowOpen(windows));
        if (visible) {
            MagicGuiTheme.renderDockedPanel(graphics, left + layout.panelX(), top + layout.panelY(),
                  layout.width(), layout.height());
        }
    }

    public void renderCaption(GuiGraphics graphics, Font font) {
        if (visible) {
            MagicGuiTheme.renderPanelCaption(graphics, font,
                  Component.translatable("gui.mekanism_magic.retained.caption"),
                  layout.panelX(), layout.panelY(), layout.width());
        }
    }

    public boolean contains(double mouseX, double mouseY, int left, int top) {
        // Only counts while visible; the mouse position is made relative to the screen's left and
        // top before the layout test.
        return visible && layout.contains(mouseX - left, mouseY - top);
    }

    /**
     * onOpen runs only on the change from closed to open.
     */
    private void toggle() {
        open = !open;
        if (open) {
            onOpen.run();
        }
        updateVisibility(open);
    }

    /**
     * Closes the panel without running onOpen.
     */
    public void close() {
        open = false;
        updateVisibility(false);
    }

    /**
     * The parameter shadows the field; overlays are kept inactive in every state so they never
     * take clicks.
     */
    private void updateVisibility(boolean visible) {
        this.visible = visible;
        for (Binding binding : bindings) {
            binding.access().mekanismMagic$setRetainedVisible(visible);
        }
        for (GuiSlot overlay : overlays) {
            overlay.visible = visible;
            overlay.active = false;
        }
    }

    /**
     * Hands each bound slot back through the hook and forgets the overlays; the bindings list
     * itself is kept.
     */
    public void dispose() {
        for (Binding binding : bindings) {
            binding.access().mekanismMagic$restoreRetainedSlot();
        }
        overlays.clear();
    }

    /**
     * Pairs a menu slot with its presentation hook and the translation key shown while the slot is
     * empty.
     */
    private record Binding(InventoryContainerSlot slot, RetainedSlotAccess access, String tooltipKey) {
    }

    /**
     * Tab placed at x equal to the GUI width and at the layout's tab y; its toggled look reads
     * open, and a click calls toggle.
     */
    private final class ModuleTab extends GuiInsetToggleElement<TileEntityMekanism> {

        private static final ResourceLocation ICON =
              ResourceLocation.withDefaultNamespace("textures/item/ender_eye.png");

        private ModuleTab() {
            super(RetainedItemModule.this.gui, RetainedItemModule.this.tile, RetainedItemModule.this.gui.getXSize(),
                  RetainedItemModule.this.layout.tabY(), 26, 18, false, ICON, ICON,
                  () -> RetainedItemModule.this.open);
            setTooltip(Tooltip.create(Component.translatable("gui.mekanism_magic.retained.module")));
        }

        @Override
        protected void colorTab(GuiGraphics graphics) {
            // Tints the tab with the ritual accent colour.
            MekanismRenderer.color(graphics, MagicGuiTheme.accentRitual());
        }

        @Override
        public void onClick(double x, double y, int button) {
            RetainedItemModule.this.toggle();
        }
    }
}
