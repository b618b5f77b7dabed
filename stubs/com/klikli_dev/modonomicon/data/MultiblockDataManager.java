// Stand-in for Modonomicon's multiblocks, read from data/<ns>/modonomicon/multiblocks.
package com.klikli_dev.modonomicon.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.klikli_dev.modonomicon.api.multiblock.TriPredicate;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.IntSummaryStatistics;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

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
            Map<BlockPos, StateMatcher> cells = new HashMap<>();
            // Reads a "blocks" object keyed by "x y z" offsets; Modonomicon's dense multiblocks
            // instead read a pattern and mapping.
            json.getAsJsonObject().getAsJsonObject("blocks").asMap().forEach((offset, block) -> {
                String[] xyz = offset.split(" ");
                cells.put(new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2])),
                        new StateMatcher(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(block.getAsString()))));
            });
            IntSummaryStatistics x = cells.keySet().stream().mapToInt(Vec3i::getX).summaryStatistics();
            IntSummaryStatistics y = cells.keySet().stream().mapToInt(Vec3i::getY).summaryStatistics();
            IntSummaryStatistics z = cells.keySet().stream().mapToInt(Vec3i::getZ).summaryStatistics();
            multiblocks.put(id, new Multiblock(new Vec3i(x.getMax() - x.getMin() + 1, y.getMax() - y.getMin() + 1, z.getMax() - z.getMin() + 1), cells));
        });
    }

    public record Multiblock(Vec3i getSize, Map<BlockPos, StateMatcher> cells) {
        public Pair<BlockPos, Collection<SimulateResult>> simulate(Level level, BlockPos anchor, Rotation rotation, boolean forView, boolean disableValidation) {
            return Pair.of(anchor, cells.entrySet().stream()
                    .map(cell -> new SimulateResult(anchor.offset(cell.getKey().rotate(rotation)), cell.getValue())).toList());
        }

        public boolean validate(Level level, BlockPos anchor, Rotation rotation) {
            return simulate(level, anchor, rotation, false, false).getSecond().stream().allMatch(result -> result.getStateMatcher()
                    .getStatePredicate().test(level, result.getWorldPosition(), level.getBlockState(result.getWorldPosition())));
        }
    }

    public record SimulateResult(BlockPos getWorldPosition, StateMatcher getStateMatcher) {
    }

    /** One block; an air cell must be empty and does not count towards the structure's blocks. */
    public record StateMatcher(Block block) {
        public boolean countsTowardsTotalBlocks() {
            return !block.defaultBlockState().isAir();
        }

        public TriPredicate<Level, BlockPos, BlockState> getStatePredicate() {
            return (level, pos, state) -> state.is(block);
        }

        /**
         * Ignores ticks and always shows the default state; Modonomicon matchers for tags or
         * several states cycle through them over time.
         */
        public BlockState getDisplayedState(long ticks) {
            return block.defaultBlockState();
        }
    }
}
