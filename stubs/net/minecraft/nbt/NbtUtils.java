// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    /** A stand-in state is its block alone, saved by name. */
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        return tag;
    }

    public static BlockState readBlockState(HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) {
        // Any Properties entry in the tag is ignored, unlike the game.
        return blocks.get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(tag.getString("Name"))))
                .map(block -> block.value().defaultBlockState()).orElse(Blocks.AIR.defaultBlockState());
    }

    public static boolean compareNbt(Tag expected, Tag actual, boolean partial) {
        if (expected == null) {
            return true;
        }
        if (partial && expected instanceof CompoundTag compound) {
            return actual instanceof CompoundTag other && compound.getAllKeys().stream().allMatch(key -> compareNbt(compound.get(key), other.get(key), true));
        }
        if (partial && expected instanceof ListTag list) {
            // An empty expected list matches any list here; in the game it matches only an empty
            // one.
            return actual instanceof ListTag other && list.stream().allMatch(element -> other.stream().anyMatch(tag -> compareNbt(element, tag, true)));
        }
        return expected.equals(actual);
    }
}
