// Stand-in for Mekanism's GuiConfigurableTile.
package mekanism.client.gui;

import java.util.ArrayList;
import java.util.List;

import mekanism.client.gui.element.GuiElement;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.tab.GuiRedstoneControlTab;
import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.interfaces.ISideConfiguration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class GuiConfigurableTile<TILE extends TileEntityMekanism & ISideConfiguration, CONTAINER extends MekanismTileContainer<TILE>>
        extends Screen implements IGuiWrapper {
    protected final CONTAINER menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    private final List<GuiElement> windows = new ArrayList<>();
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY = 72;
    protected boolean dynamicSlots;

    protected GuiConfigurableTile(CONTAINER container, Inventory inv, Component title) {
        super(title);
        this.menu = container;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
        addGuiElements();
    }

    protected void addGuiElements() {
        addRenderableWidget(new GuiRedstoneControlTab(this));
        if (dynamicSlots) {
            addSlots();
        }
    }

    protected void addSlots() {
        for (InventoryContainerSlot slot : menu.getInventoryContainerSlots()) {
            addRenderableWidget(new GuiSlot(this, slot.x - 1, slot.y - 1));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.translate(leftPos, topPos);
        drawForegroundText(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
        windows.forEach(window -> window.render(graphics, mouseX, mouseY, partialTick));
    }

    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(ResourceLocation.fromNamespaceAndPath("mekanism", "textures/gui/base.png"), leftPos, topPos, imageWidth, imageHeight);
    }

    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
        for (GuiEventListener child : children()) {
            if (child instanceof GuiElement element && element.visible) {
                element.renderForeground(graphics, mouseX, mouseY);
            }
        }
    }

    protected void renderInventoryText(GuiGraphics graphics) {
        graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, titleTextColor(), false);
    }

    /** A click that no element takes swaps the carried stack with an active slot's under it, or throws it if it lies outside. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = menu.slots.stream().filter(shown -> shown.isActive() && mouseX >= leftPos + shown.x && mouseX < leftPos + shown.x + 16
                && mouseY >= topPos + shown.y && mouseY < topPos + shown.y + 16).findFirst().orElse(null);
        if (slot != null) {
            ItemStack held = slot.getItem();
            // Any button swaps the whole stacks, and only on the client. In Minecraft's container
            // screens the click goes through the menu to the server, and the button picks taking,
            // merging or splitting.
            slot.set(menu.getCarried());
            menu.setCarried(held);
        } else if (hasClickedOutside(mouseX, mouseY, leftPos, topPos, button)) {
            // The carried stack is only cleared here and nothing lands in the world, while
            // Minecraft throws it out.
            menu.setCarried(ItemStack.EMPTY);
        }
        // Gives false even after a swap or clear, where Minecraft's container screens report the
        // click as handled.
        return false;
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + imageWidth || mouseY >= guiTop + imageHeight;
    }

    public TILE getTileEntity() { return menu.getTileEntity(); }
    public List<GuiElement> getWindows() { return windows; }
    public int titleTextColor() { return 0xFF404040; }
    @Override public int getLeft() { return leftPos; }
    @Override public int getTop() { return topPos; }
    @Override public int getXSize() { return imageWidth; }
    @Override public int getYSize() { return imageHeight; }
}
