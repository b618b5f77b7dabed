// Stand-in for Mekanism's AttributeEnergy.
package mekanism.common.block.attribute;

import java.util.function.LongSupplier;

public class AttributeEnergy implements Attribute {
    private final LongSupplier usage;
    private final LongSupplier storage;

    public AttributeEnergy(LongSupplier usage, LongSupplier storage) {
        this.usage = usage;
        this.storage = storage;
    }

    public long getUsage() {
        return usage.getAsLong();
    }

    public long getStorage() {
        return storage.getAsLong();
    }
}
