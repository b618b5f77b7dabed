// Stand-in for Modonomicon's multiblock data: multiblocks read from data/<ns>/modonomicon/multiblocks,
// each a "blocks" object naming the block at each "x y z" offset from the anchor.
package com.klikli_dev.modonomicon.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.klikli_dev.modonomicon.api.multiblock.Multiblock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public final class MultiblockDataManager extends SimpleJsonResourceReloadListener {
    private static final MultiblockDataManager INSTANCE = new MultiblockDataManager();
    private final Map<ResourceLocation, Multiblock> multiblocks = new HashMap<>();

    private MultiblockDataManager() {
        super(new Gson(), "modonomicon/multiblocks");
    }

    public static MultiblockDataManager get() {
        return INSTANCE;
    }

    public Multiblock getMultiblock(ResourceLocation id) {
        return multiblocks.get(id);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        multiblocks.clear();
        files.forEach((id, json) -> {
            Map<BlockPos, Multiblock.StateMatcher> cells = new HashMap<>();
            json.getAsJsonObject().getAsJsonObject("blocks").asMap().forEach((offset, block) -> {
                String[] xyz = offset.split(" ");
                cells.put(new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2])),
                        new Multiblock.StateMatcher(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(block.getAsString()))));
            });
            multiblocks.put(id, new Multiblock(new Vec3i(extent(cells, Vec3i::getX), extent(cells, Vec3i::getY), extent(cells, Vec3i::getZ)), cells));
        });
    }

    private static int extent(Map<BlockPos, Multiblock.StateMatcher> cells, java.util.function.ToIntFunction<Vec3i> axis) {
        return cells.keySet().stream().mapToInt(axis).max().orElse(0) - cells.keySet().stream().mapToInt(axis).min().orElse(0) + 1;
    }
}
