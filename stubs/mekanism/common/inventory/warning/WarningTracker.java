// Stand-in for Mekanism's WarningTracker: the kinds of warning that a screen's elements flag.
package mekanism.common.inventory.warning;

public final class WarningTracker {
    public enum WarningType { NOT_ENOUGH_ENERGY, INPUT_DOESNT_PRODUCE_OUTPUT }
}
