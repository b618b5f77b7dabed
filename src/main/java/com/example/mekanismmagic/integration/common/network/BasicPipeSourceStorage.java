/*
 * Holds one int amount of source inside a capacity that can change, with fixed limits on how much
 * one call may receive or extract. receiveSource and extractSource each cut the request down to
 * the per-call limit and to the free space or stored amount. They change state and call
 * onContentsChanged only when not simulating. Only the stored amount is saved, as an IntTag, so
 * loading a tag into a smaller storage clamps the value down to its capacity.
 */
package com.example.mekanismmagic.integration.common.network;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.NotNull;

public class BasicPipeSourceStorage implements PipeSourceStorage, INBTSerializable<Tag> {

    private int source;
    private int capacity;
    private final int maxReceive;
    private final int maxExtract;

    /**
     * Negative arguments become zero, and a zero limit switches canReceive or canExtract off. The
     * stored amount starts at zero.
     */
    public BasicPipeSourceStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = Math.max(0, capacity);
        this.maxReceive = Math.max(0, maxReceive);
        this.maxExtract = Math.max(0, maxExtract);
    }

    @Override
    public int getMaxExtract() {
        return maxExtract;
    }

    @Override
    public int getMaxReceive() {
        return maxReceive;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public int getSourceCapacity() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return maxExtract > 0;
    }

    @Override
    public boolean canReceive() {
        return maxReceive > 0;
    }

    @Override
    public void setSource(int amount) {
        // Clamps into [0, capacity]: with capacity 100, an amount of 150 stores 100 and -5 stores
        // 0. This path does not call onContentsChanged.
        source = Math.clamp(amount, 0, capacity);
    }

    @Override
    public void setMaxSource(int amount) {
        capacity = Math.max(0, amount);
        // Re-clamping keeps the stored amount within the new capacity: 80 stored with a new
        // capacity of 50 leaves 50.
        setSource(source);
    }

    @Override
    public int receiveSource(int amount, boolean simulate) {
        if (amount <= 0 || !canReceive()) {
            return 0;
        }

        // Takes the smallest of free space, per-call limit and request. With capacity 100, source
        // 90, maxReceive 50 and amount 30, it accepts 10.
        int accepted = Math.min(capacity - source, Math.min(maxReceive, amount));
        if (!simulate) {
            source += accepted;
            onContentsChanged();
        }
        return accepted;
    }

    @Override
    public int extractSource(int amount, boolean simulate) {
        if (amount <= 0 || !canExtract()) {
            return 0;
        }

        // With source 20, maxExtract 50 and amount 30, it extracts 20, so the stored amount never
        // goes below zero.
        int extracted = Math.min(source, Math.min(maxExtract, amount));
        if (!simulate) {
            source -= extracted;
            onContentsChanged();
        }
        return extracted;
    }

    @Override
    public Tag serializeNBT(HolderLookup.@NotNull Provider provider) {
        return IntTag.valueOf(getSource());
    }

    @Override
    public void deserializeNBT(HolderLookup.@NotNull Provider provider, @NotNull Tag tag) {
        // Goes through setSource, so a saved value above the current capacity is clamped rather
        // than rejected.
        if (tag instanceof IntTag amount) {
            setSource(amount.getAsInt());
        } else {
            throw new IllegalArgumentException("Source pipe storage requires an integer tag");
        }
    }

    /**
     * Runs after each non-simulated receive or extract. It is empty here so subclasses can react
     * to changes.
     */
    public void onContentsChanged() {
    }
}
