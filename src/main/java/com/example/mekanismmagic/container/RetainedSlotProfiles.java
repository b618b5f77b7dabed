/*
 * Maps a machine's block registry id to the inventory slots it keeps in a retained panel, each
 * paired with a tooltip translation key. specs lists logical slot numbers per block path, with
 * ritual_engine's slot 18 as the only entry, and entries resolves them against a native machine
 * tile.
 */
package com.example.mekanismmagic.container;

import com.example.mekanismmagic.blockentity.NativeMagicMachineBlockEntity;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.inventory.IInventorySlot;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class RetainedSlotProfiles {
    private RetainedSlotProfiles() {}

    public record Spec(int logicalSlot, String tooltipKey) { }
    public record Entry(IInventorySlot inventory, String tooltipKey) { }

    public static List<Spec> specs(String id) {
        return switch (id) {
            case "ritual_engine" -> List.of(spec(18, "ritual"));
            default -> List.of();
        };
    }

    private static Spec spec(int index, String name) {
        return new Spec(index, "gui.mekanism_magic.retained." + name);
    }

    public static List<Entry> entries(TileEntityMekanism tile) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(
                tile.getBlockState().getBlock());
        // Blocks outside the mekanism_magic namespace, and tiles that are not native magic
        // machines, yield an empty list rather than an error.
        if (id == null || !id.getNamespace().equals("mekanism_magic"))
            return List.of();
        if (!(tile instanceof NativeMagicMachineBlockEntity nativeTile))
            return List.of();
        List<Entry> result = new ArrayList<>();
        for (Spec spec : specs(id.getPath())) {
            IInventorySlot inventory = nativeTile.getLogicalSlot(spec.logicalSlot());
            // A listed spec whose logical slot the tile cannot provide throws instead of being
            // skipped.
            if (inventory == null) {
                throw new IllegalStateException(
                        "Missing retained slot " + id + "/" + spec.logicalSlot());
            }
            result.add(new Entry(inventory, spec.tooltipKey()));
        }
        return List.copyOf(result);
    }
}
