/*
 * Menu for the imbuement factory tile. It adds the shared process slots, then one slot per visible
 * catalyst on a paged 16-slot side panel, and turns numeric menu button ids into tile actions such
 * as source-mode cycling, catalyst paging and catalyst identifier selection. Which catalyst slots
 * are active follows the tile's current page, so paging through clickMenuButton changes which
 * slots respond.
 */
package com.example.mekanismmagic.container;

import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryBlockEntity;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryLayout;

import mekanism.common.inventory.container.slot.InventoryContainerSlot;
import mekanism.common.inventory.container.tile.MekanismTileContainer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public final class ImbuementFactoryContainer extends MekanismTileContainer<ImbuementFactoryBlockEntity> {
    public ImbuementFactoryContainer(int id, Inventory inventory,
                                     ImbuementFactoryBlockEntity tile) {
        super(ArsNouveauRegistries.IMBUEMENT_FACTORY_CONTAINER, id,
                inventory, tile);
        NativeSpiritFactoryContainer.addProcessSlots(slots, tile);
        // The catalysts, a page of 16 at a time, in a panel beside the screen.
        DockedPanelLayout panel = ImbuementFactoryLayout.catalystPanel(tile.tier);
        for (int slot = 0; slot < tile.catalystVisibleSlotCount(); slot++) {
            // Catalyst slots of every page share the same 16 panel positions; a slot is active
            // only while its captured page equals the tile's current page.
            int page = slot / 16;
            // Catalyst inventory slots are read from the tile's slot list starting at index 2 *
            // tile.tier.processes.
            slots.add(new InventoryContainerSlot(tile.getInventorySlots(null).get(2 * tile.tier.processes + slot), panel.slotX(slot % 16, 16),
                    panel.slotY(slot % 16, 16)) {
                @Override
                public boolean isActive() {
                    return tile.catalystPage() == page;
                }
            });
        }
    }

    @Override
    protected int getInventoryYOffset() {
        return 85;
    }

    @Override
    protected int getInventoryXOffset() {
        return ImbuementFactoryLayout.standardInventoryX(tile.tier);
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Ids 200..205 and 210..215 address source modes 0..5; the second range calls the
        // two-argument form with -1.
        if (buttonId >= 200 && buttonId < 206) {
            tile.cycleSourceMode(buttonId - 200);
            return true;
        }
        if (buttonId >= 210 && buttonId < 216) {
            tile.cycleSourceMode(buttonId - 210, -1);
            return true;
        }
        if (buttonId == 230 || buttonId == 231) {
            tile.shiftAllSourceModes(buttonId == 230 ? 1 : -1);
            return true;
        }
        if (buttonId == 220) { tile.cycleCatalystPage(-1); return true; }
        if (buttonId == 221) { tile.cycleCatalystPage(1); return true; }
        // Buttons 300..315 select a catalyst slot on the current 16-slot page.
        int visible = buttonId - 300;
        // Page 1 with button 305 gives logical slot 21, which is accepted only while 21 is below
        // the visible catalyst count; any id outside 300..315 fails the visible range test and
        // falls through.
        int logical = tile.catalystPage()
                * 16 + visible;
        if (visible >= 0 && visible < 16
                && logical < tile.catalystVisibleSlotCount()) {
            tile.selectCatalystIdentifier(logical);
            return true;
        }
        if (buttonId == 399) {
            tile.clearCatalystIdentifierSelection();
            return true;
        }
        // Ids from 400 select a catalyst identifier recipe by offset, bounded by the tile's
        // current recipe count; ids matching no rule go to the Mekanism base handler.
        if (buttonId >= 400 && buttonId < 400 + tile.catalystIdentifierRecipeCount()) {
            tile.selectCatalystIdentifierRecipe(buttonId - 400);
            return true;
        }
        return super.clickMenuButton(player, buttonId);
    }
}
