// Stand-in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

public class FlowingFluid extends Fluid {
    private final Supplier<Fluid> source;

    public FlowingFluid(Supplier<Fluid> source) {
        this.source = source;
    }

    public Fluid getSource() {
        return source.get();
    }
}
