// Stand-in for Ars Nouveau's ISourceCap.
package com.hollingsworth.arsnouveau.api.source;

public interface ISourceCap {
    int getSource();

    int getSourceCapacity();

    void setSource(int amount);

    void setMaxSource(int amount);

    default boolean canAcceptSource(int amount) {
        return getSourceCapacity() - getSource() >= amount;
    }

    default boolean canProvideSource(int amount) {
        return getSource() >= amount;
    }

    default boolean canExtract() {
        return true;
    }

    default boolean canReceive() {
        return true;
    }

    default int getMaxExtract() {
        return getSourceCapacity();
    }

    default int getMaxReceive() {
        return getSourceCapacity();
    }

    default int receiveSource(int amount, boolean simulate) {
        int accepted = Math.clamp(amount, 0, getSourceCapacity() - getSource());
        if (!simulate) {
            setSource(getSource() + accepted);
        }
        return accepted;
    }

    default int extractSource(int amount, boolean simulate) {
        int taken = Math.clamp(amount, 0, getSource());
        if (!simulate) {
            setSource(getSource() - taken);
        }
        return taken;
    }
}
