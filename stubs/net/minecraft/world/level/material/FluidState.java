// Stand-in for Minecraft's FluidState: the fluid held in a block's state.
package net.minecraft.world.level.material;

public record FluidState(Fluid type) {
    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }
}
