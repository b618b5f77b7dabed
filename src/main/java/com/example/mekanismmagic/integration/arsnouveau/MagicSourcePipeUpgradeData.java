/*
 * Carries a pipe's stored source amount and a resources compound alongside the base transmitter
 * upgrade data. The three-argument constructor supplies an empty compound. Negative source is
 * clamped to 0, and resources is copied, so later edits to the caller's tag leave this data
 * unchanged.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.upgrade.transmitter.TransmitterUpgradeData;

import net.minecraft.nbt.CompoundTag;

public final class MagicSourcePipeUpgradeData extends TransmitterUpgradeData {
    public final int source;
    public final CompoundTag resources;

    public MagicSourcePipeUpgradeData(
            boolean redstoneReactive,
            ConnectionType[] connectionTypes,
            int source
    ) {
        this(redstoneReactive, connectionTypes, source, new CompoundTag());
    }

    public MagicSourcePipeUpgradeData(
            boolean redstoneReactive,
            ConnectionType[] connectionTypes,
            int source,
            CompoundTag resources
    ) {
        super(redstoneReactive, connectionTypes);
        this.source = Math.max(0, source);
        this.resources = resources.copy();
    }
}
