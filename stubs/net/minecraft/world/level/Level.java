// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, List<BooleanSupplier>> capabilityListeners = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final RecipeManager recipeManager;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private long gameTime;
    /** NeoForge's snapshot flags; nothing here collects snapshots. */
    public boolean captureBlockSnapshots;
    public boolean restoringBlockSnapshots;

    protected Level(ResourceKey<Level> dimension, RecipeManager recipeManager, boolean clientSide) {
        this.dimension = dimension;
        this.recipeManager = recipeManager;
        this.isClientSide = clientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Height is fixed at -64 to 319 in every dimension, and an x or z of exactly -30,000,000
        // is refused, which Minecraft's lower bound admits.
        return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return isInWorldBounds(pos);
    }

    public boolean hasChunkAt(BlockPos pos) {
        // Every position counts as loaded here, unlike Minecraft, which checks for a loaded chunk.
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Flag 1 notifies the neighbours. Returns false when nothing changed or the position can't be set. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos) || !hasChunkAt(pos)) {
            return false;
        }
        BlockState old = getBlockState(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && old.getBlock() != state.getBlock()) {
            removeBlockEntity(pos);
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                setBlockEntity(created);
            }
        }
        // Only bit 1 acts here; Minecraft's other flag bits, such as 2 for sending the change to
        // clients, are ignored.
        if ((flags & 1) != 0) {
            updateNeighborsAt(pos, state.getBlock());
        }
        invalidateCapabilities(pos);
        return true;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockEntity previous = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.setRemoved();
        }
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockState neighbor = getBlockState(pos.relative(direction));
            // A neighbouring signal source counts whatever its strength or facing; Minecraft asks
            // each neighbour for the signal it gives, including power carried through solid
            // blocks.
            if (neighbor.getBlock().isSignalSource(neighbor)) {
                return true;
            }
        }
        return false;
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            getBlockState(neighbor).handleNeighborChanged(this, neighbor, block, pos, false);
        }
    }

    /** NeoForge: what the block entity at pos exposes, or null. */
    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        // Only the block entity and context reach the capability; NeoForge also passes position
        // and block state, letting blocks without a block entity answer.
        return capability.getCapability(getBlockEntity(pos), context);
    }

    /** NeoForge: runs on each invalidation at pos until it returns false. */
    public void registerCapabilityListener(BlockPos pos, BooleanSupplier listener) {
        capabilityListeners.computeIfAbsent(pos, key -> new ArrayList<>()).add(listener);
    }

    public void invalidateCapabilities(BlockPos pos) {
        List<BooleanSupplier> listeners = capabilityListeners.remove(pos);
        if (listeners != null) {
            listeners.stream().filter(BooleanSupplier::getAsBoolean).forEach(listener -> registerCapabilityListener(pos, listener));
        }
    }

    /** One game tick: every block entity whose block gives a ticker is ticked, then the time advances. */
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (!blockEntity.isRemoved() && blockEntity.getBlockState().getBlock() instanceof EntityBlock entityBlock) {
                tick(entityBlock, blockEntity.getType(), blockEntity);
            }
        }
        gameTime++;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock block, BlockEntityType<T> type, BlockEntity blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, blockEntity.getBlockState(), type);
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), (T) blockEntity);
        }
    }
}
