// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of()));
    public static final Block STONE = register("stone", new Block(Block.Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Block.Properties.of()) {
        @Override
        public boolean isSignalSource(BlockState state) {
            return true;
        }
    });

    private Blocks() {
    }

    static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }
}
