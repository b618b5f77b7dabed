// Stand-in for Minecraft's Blocks: the vanilla blocks this project names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of()));
    public static final Block STONE = register("stone", new Block(Block.Properties.of()));

    private Blocks() {
    }

    static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, name, block);
    }
}
