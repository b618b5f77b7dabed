// Stand-in for Mekanism's WarningTracker.
package mekanism.common.inventory.warning;

public final class WarningTracker {
    public enum WarningType { NOT_ENOUGH_ENERGY, INPUT_DOESNT_PRODUCE_OUTPUT }
}
