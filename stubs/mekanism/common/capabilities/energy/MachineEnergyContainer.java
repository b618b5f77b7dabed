// Stand-in for Mekanism's MachineEnergyContainer.
package mekanism.common.capabilities.energy;

import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.tile.base.TileEntityMekanism;

import org.jetbrains.annotations.Nullable;

public class MachineEnergyContainer<TILE extends TileEntityMekanism> {
    private final long maxEnergy;
    /**
     * Fixed when the container is built in this stub, while Mekanism's machine container changes
     * its per-tick use as upgrades are installed.
     */
    private final long energyPerTick;
    private final Predicate<AutomationType> canExtract;
    private final Predicate<AutomationType> canInsert;
    private final @Nullable IContentsListener listener;
    private long stored;

    protected MachineEnergyContainer(long maxEnergy, long energyPerTick, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
            TILE tile, @Nullable IContentsListener listener) {
        this.maxEnergy = maxEnergy;
        this.energyPerTick = energyPerTick;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.listener = listener;
    }

    public static AttributeEnergy validateBlock(TileEntityMekanism tile) {
        AttributeEnergy attribute = Attribute.get(tile.getBlockHolder().value(), AttributeEnergy.class);
        if (attribute == null) {
            throw new IllegalArgumentException("No energy attribute on " + tile.getBlockHolder().value());
        }
        return attribute;
    }

    public long getEnergy() {
        return stored;
    }

    public long getMaxEnergy() {
        return maxEnergy;
    }

    public long getEnergyPerTick() {
        return energyPerTick;
    }

    public long insert(long amount, Action action, AutomationType automationType) {
        return amount - move(canInsert.test(automationType) ? Math.clamp(amount, 0, maxEnergy - stored) : 0, action);
    }

    public long extract(long amount, Action action, AutomationType automationType) {
        return -move(canExtract.test(automationType) ? -Math.clamp(amount, 0, stored) : 0, action);
    }

    private long move(long delta, Action action) {
        if (delta != 0 && action.execute()) {
            stored += delta;
            if (listener != null) {
                listener.onContentsChanged();
            }
        }
        return delta;
    }
}
