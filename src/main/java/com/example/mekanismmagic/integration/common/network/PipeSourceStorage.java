/*
 * Contract for a pipe's Source store. The two default methods only check, without changing
 * anything, whether a whole amount fits or is available.
 */
package com.example.mekanismmagic.integration.common.network;

public interface PipeSourceStorage {
    default boolean canAcceptSource(int amount) {
        // Example: a store with capacity 1000 holding 950 accepts 50 but not 51.
        return canReceive() && getSourceCapacity() - getSource() >= amount;
    }

    default boolean canProvideSource(int amount) {
        return canExtract() && getSource() >= amount;
    }

    boolean canExtract();

    boolean canReceive();

    int getMaxExtract();

    int getMaxReceive();

    int getSource();

    int getSourceCapacity();

    void setSource(int amount);

    void setMaxSource(int amount);

    int receiveSource(int amount, boolean simulate);

    int extractSource(int amount, boolean simulate);
}
