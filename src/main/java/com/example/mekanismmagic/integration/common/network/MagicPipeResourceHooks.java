/*
 * Keeps swappable static factories that give magic source pipes and their networks extra
 * behaviour, plus a hook for adding tooltip stats per tier. Until register and registerTooltip are
 * called, every extension uses the no-op defaults: pipes report empty, the validator accepts
 * everything, rendering uses scale 0 and white, and tooltips gain nothing. createPipe and
 * createNetwork apply the current factory each time, so replacing a factory changes only
 * extensions created afterwards.
 */
package com.example.mekanismmagic.integration.common.network;

import com.example.mekanismmagic.integration.arsnouveau.MagicSourceNetwork;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourcePipeTier;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourceTransmitter;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public final class MagicPipeResourceHooks {

    /**
     * Per-pipe hooks for ticking, saving, client sync, rendering, upgrades and side or redstone
     * changes. Every method has a no-op default, so an implementation overrides only what it
     * needs.
     */
    public interface PipeExtension {
        default void tickServer() {
        }

        default void read(HolderLookup.Provider provider, CompoundTag nbt) {
        }

        default void write(HolderLookup.Provider provider, CompoundTag nbt) {
        }

        default void writeUpdateTag(CompoundTag nbt) {
        }

        default void readUpdateTag(CompoundTag nbt) {
        }

        default float renderScale() {
            return 0F;
        }

        default int renderColor() {
            return 0xFFFFFF;
        }

        /**
         * Returns a new empty tag, never null, when there is no upgrade data.
         */
        default CompoundTag writeUpgradeData() {
            return new CompoundTag();
        }

        default void parseUpgradeData(CompoundTag data) {
        }

        default void takeShare() {
        }

        default boolean isEmpty() {
            return true;
        }

        default boolean isEndpoint(Level level, BlockPos pos, Direction side) {
            return false;
        }

        default void sideChanged(Direction side) {
        }

        default void redstoneChanged(boolean powered) {
        }

        /**
         * The default validator accepts every pipe and every network.
         */
        default ResourceValidator createValidator() {
            return new ResourceValidator() {
            };
        }
    }

    /**
     * Both checks default to true, so a validator blocks nothing unless it overrides them.
     */
    public interface ResourceValidator {
        default boolean canAcceptPipe(MagicSourceTransmitter pipe) {
            return true;
        }

        default boolean canAcceptNetwork(MagicSourceNetwork network) {
            return true;
        }
    }

    /**
     * Per-network hooks for merging buffers from pipes and other networks, recomputing capacity
     * and save shares, and ticking. All of them are no-ops by default, and isCompatibleWith
     * defaults to true.
     */
    public interface NetworkExtension {
        default void absorbBuffer(MagicSourceTransmitter pipe) {
        }

        default void adoptFrom(MagicSourceNetwork network) {
        }

        default boolean isCompatibleWith(MagicSourceNetwork network) {
            return true;
        }

        default void updateCapacity() {
        }

        default void clampBuffer() {
        }

        default void updateSaveShares() {
        }

        default void tickServer() {
        }
    }

    /**
     * Each default call returns a new anonymous instance, so no state is shared between pipes or
     * networks.
     */
    private static Function<MagicSourceTransmitter, PipeExtension> pipes = pipe -> new PipeExtension() {
    };
    private static Function<MagicSourceNetwork, NetworkExtension> networks = network -> new NetworkExtension() {
    };
    private static BiConsumer<MagicSourcePipeTier, List<Component>> tooltips = (tier, stats) -> {
    };

    private MagicPipeResourceHooks() {
    }

    public static void register(
        Function<MagicSourceTransmitter, PipeExtension> pipeFactory,
        Function<MagicSourceNetwork, NetworkExtension> networkFactory
    ) {
        // pipeFactory is checked and stored before networkFactory is checked, so a null second
        // argument throws after the pipe factory has already been replaced.
        pipes = Objects.requireNonNull(pipeFactory);
        networks = Objects.requireNonNull(networkFactory);
    }

    public static PipeExtension createPipe(MagicSourceTransmitter pipe) {
        // A factory that returns null fails here with a NullPointerException rather than later
        // when the extension is used.
        return Objects.requireNonNull(pipes.apply(pipe));
    }

    public static NetworkExtension createNetwork(MagicSourceNetwork network) {
        return Objects.requireNonNull(networks.apply(network));
    }

    public static void registerTooltip(BiConsumer<MagicSourcePipeTier, List<Component>> tooltip) {
        tooltips = Objects.requireNonNull(tooltip);
    }

    public static void appendTooltip(MagicSourcePipeTier tier, List<Component> stats) {
        // The current appender may add lines to stats in place, and the default adds nothing.
        tooltips.accept(tier, stats);
    }
}
