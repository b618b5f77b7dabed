package com.example.mekanismmagic.client.gui;

import java.util.Collection;

import mekanism.common.lib.transmitter.TransmissionType;

import net.minecraft.resources.ResourceLocation;

/** Opens this mod's blocks on the item side-config page when it is available. */
public final class SideConfigDefaultPage {

    private SideConfigDefaultPage() {
    }

    /**
     * Picks ITEM only for blocks in the mekanism_magic namespace whose config offers items; null
     * ids and other blocks keep the original page.
     */
    public static TransmissionType select(ResourceLocation blockId, Collection<TransmissionType> available,
          TransmissionType original) {
        return blockId != null && "mekanism_magic".equals(blockId.getNamespace())
              && available.contains(TransmissionType.ITEM) ? TransmissionType.ITEM : original;
    }
}
