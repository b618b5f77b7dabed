/*
 * Declares the eight tiered magic source pipes under the mekanism_magic namespace and registers
 * them through Mekanism's deferred registers. For each tier it builds a block type carrying the
 * Mekanism tier and the pipe tier, a block whose item also gets the tier, and a block entity type.
 * That type ticks through TileEntityTransmitter and exposes alloy interaction and configurable
 * capabilities. The block type and the tile type refer to each other, so the block type gets the
 * tile through a method-reference supplier that reads the tile field later. register hooks
 * everything onto an event bus and maps old ids onto the current ones.
 */
package com.example.mekanismmagic.integration.common.network;

import com.example.mekanismmagic.MagicLang;
import com.example.mekanismmagic.integration.arsnouveau.AttributeMagicSourcePipeTier;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourcePipeBlock;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourcePipeBlockEntity;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourcePipeItem;
import com.example.mekanismmagic.integration.arsnouveau.MagicSourcePipeTier;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class MagicPipeRegistries {

    @FunctionalInterface
    public interface PipeFactory {
        /**
         * Builds a pipe block entity from the pipe block's built-in registry holder plus the
         * position and state it is placed at.
         */
        MagicSourcePipeBlockEntity create(Holder<Block> blockHolder, BlockPos pos, BlockState state);
    }

    /**
     * The default builds the base pipe entity. The tile constructor lambda reads this field each
     * time it creates an entity, so a factory set after registration still applies to entities
     * created later.
     */
    private static PipeFactory factory = MagicSourcePipeBlockEntity::new;
    public static void setFactory(PipeFactory pipeFactory) {
        // A null factory is rejected at once instead of failing when a pipe is placed.
        factory = Objects.requireNonNull(pipeFactory);
    }

    /**
     * Guard so a second call does not attach the deferred registers or the alias listener to a bus
     * again.
     */
    private static boolean registered = false;
    public static void register(IEventBus bus) {
        if (registered) return;
        registered = true;
        BLOCKS.register(bus);
        TILES.register(bus);
        // Old "natural_aura_pipe" ids are mapped to the current pipe ids
        bus.addListener((RegisterEvent event) -> {
            // The listener is called for every registry, so it returns early unless the registry
            // is blocks, items or block entity types, the three kinds each pipe id exists in.
            if (!event.getRegistryKey().equals(Registries.BLOCK)
                && !event.getRegistryKey().equals(Registries.ITEM)
                && !event.getRegistryKey().equals(Registries.BLOCK_ENTITY_TYPE)) {
                return;
            }
            // For example, advanced_natural_aura_pipe becomes an alias of
            // advanced_magic_source_pipe. Only these four prefixes get aliases; absolute, supreme,
            // cosmic and infinite ids get none.
            for (String prefix : List.of("", "advanced_", "elite_", "ultimate_")) {
                event.getRegistry().addAlias(
                    ResourceLocation.fromNamespaceAndPath("mekanism_magic", prefix + "natural_aura_pipe"),
                    ResourceLocation.fromNamespaceAndPath("mekanism_magic", prefix + "magic_source_pipe")
                );
            }
        });
    }

    /**
     * These are declared above the tier fields because static initializers run in textual order,
     * and the register helpers below use both registers.
     */
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("mekanism_magic");
    public static final TileEntityTypeDeferredRegister TILES = new TileEntityTypeDeferredRegister("mekanism_magic");

    /**
     * The tile arrives as a supplier because the tile field for this tier is assigned only further
     * down. Resolving it while the class initializes would give null. AttributeTier carries the
     * matching Mekanism tier and AttributeMagicSourcePipeTier carries the pipe tier.
     */
    private static BlockTypeTile<MagicSourcePipeBlockEntity> createMagicSourcePipeType(
        Supplier<TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity>> tile,
        MagicLang name,
        MagicSourcePipeTier tier
    ) {
        return BlockTypeTile.BlockTileBuilder.createBlock(tile, name).with(
            new AttributeTier<>(tier.mekanismTier()),
            new AttributeMagicSourcePipeTier(tier)
        ).build();
    }

    /**
     * Method references are used rather than the tile fields themselves, because reading the
     * *_TILE fields at this point would capture null before they are assigned.
     */
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::magicSourcePipeTile, MagicLang.MAGIC_SOURCE_PIPE, MagicSourcePipeTier.BASIC);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> ADVANCED_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::advancedMagicSourcePipeTile, MagicLang.ADVANCED_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.ADVANCED);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> ELITE_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::eliteMagicSourcePipeTile, MagicLang.ELITE_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.ELITE);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> ULTIMATE_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::ultimateMagicSourcePipeTile, MagicLang.ULTIMATE_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.ULTIMATE);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> ABSOLUTE_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::absoluteMagicSourcePipeTile, MagicLang.ABSOLUTE_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.ABSOLUTE);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> SUPREME_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::supremeMagicSourcePipeTile, MagicLang.SUPREME_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.SUPREME);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> COSMIC_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::cosmicMagicSourcePipeTile, MagicLang.COSMIC_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.COSMIC);
    public static final BlockTypeTile<MagicSourcePipeBlockEntity> INFINITE_MAGIC_SOURCE_PIPE_TYPE = createMagicSourcePipeType(MagicPipeRegistries::infiniteMagicSourcePipeTile, MagicLang.INFINITE_MAGIC_SOURCE_PIPE, MagicSourcePipeTier.INFINITE);

    /**
     * Registers block and item under the same name. The item factory gets the tier directly, while
     * the block gets it through the block type's attributes.
     */
    private static BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> registerMagicSourcePipeBlock(
        String name,
        BlockTypeTile<MagicSourcePipeBlockEntity> type,
        MagicSourcePipeTier tier
    ) {
        return BLOCKS.register(
            name,
            () -> new MagicSourcePipeBlock(type),
            (block, properties) -> new MagicSourcePipeItem(block, tier, properties)
        );
    }

    /**
     * These names are the targets of the natural_aura_pipe aliases added in register.
     */
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("magic_source_pipe", MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.BASIC);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> ADVANCED_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("advanced_magic_source_pipe", ADVANCED_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.ADVANCED);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> ELITE_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("elite_magic_source_pipe", ELITE_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.ELITE);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> ULTIMATE_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("ultimate_magic_source_pipe", ULTIMATE_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.ULTIMATE);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> ABSOLUTE_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("absolute_magic_source_pipe", ABSOLUTE_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.ABSOLUTE);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> SUPREME_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("supreme_magic_source_pipe", SUPREME_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.SUPREME);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> COSMIC_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("cosmic_magic_source_pipe", COSMIC_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.COSMIC);
    public static final BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> INFINITE_MAGIC_SOURCE_PIPE_BLOCK = registerMagicSourcePipeBlock("infinite_magic_source_pipe", INFINITE_MAGIC_SOURCE_PIPE_TYPE, MagicSourcePipeTier.INFINITE);

    /**
     * The constructor lambda calls block.get(), so it works only after the block is registered. It
     * builds each entity through whatever factory is current at that moment.
     */
    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> registerMagicSourcePipeTile(
        BlockRegistryObject<MagicSourcePipeBlock, MagicSourcePipeItem> block
    ) {
        return TILES.builder(block, (pos, state) -> factory.create(block.get().builtInRegistryHolder(), pos, state))
            .serverTicker((world, pos, state, tile) -> TileEntityTransmitter.tickServer(world, pos, state, tile))
            .withSimple(Capabilities.ALLOY_INTERACTION)
            .with(Capabilities.CONFIGURABLE, TileEntityTransmitter.CONFIGURABLE_PROVIDER)
            .build();
    }

    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> ADVANCED_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(ADVANCED_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> ELITE_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(ELITE_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> ULTIMATE_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(ULTIMATE_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> ABSOLUTE_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(ABSOLUTE_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> SUPREME_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(SUPREME_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> COSMIC_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(COSMIC_MAGIC_SOURCE_PIPE_BLOCK);
    public static final TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> INFINITE_MAGIC_SOURCE_PIPE_TILE = registerMagicSourcePipeTile(INFINITE_MAGIC_SOURCE_PIPE_BLOCK);

    /**
     * These accessors let the block type definitions above name tile fields before they exist.
     * Each one just returns its field, which is set by the time the supplier is called.
     */
    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> magicSourcePipeTile() {
        return MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> advancedMagicSourcePipeTile() {
        return ADVANCED_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> eliteMagicSourcePipeTile() {
        return ELITE_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> ultimateMagicSourcePipeTile() {
        return ULTIMATE_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> absoluteMagicSourcePipeTile() {
        return ABSOLUTE_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> supremeMagicSourcePipeTile() {
        return SUPREME_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> cosmicMagicSourcePipeTile() {
        return COSMIC_MAGIC_SOURCE_PIPE_TILE;
    }

    private static TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity> infiniteMagicSourcePipeTile() {
        return INFINITE_MAGIC_SOURCE_PIPE_TILE;
    }

    /**
     * Holds only static members, so it cannot be instantiated.
     */
    private MagicPipeRegistries() {
    }

    /**
     * Returns an immutable list in tier order from basic to infinite, one entry per registered
     * tile type.
     */
    public static List<TileEntityTypeRegistryObject<MagicSourcePipeBlockEntity>> allTiles() {
        return List.of(
            MAGIC_SOURCE_PIPE_TILE,
            ADVANCED_MAGIC_SOURCE_PIPE_TILE,
            ELITE_MAGIC_SOURCE_PIPE_TILE,
            ULTIMATE_MAGIC_SOURCE_PIPE_TILE,
            ABSOLUTE_MAGIC_SOURCE_PIPE_TILE,
            SUPREME_MAGIC_SOURCE_PIPE_TILE,
            COSMIC_MAGIC_SOURCE_PIPE_TILE,
            INFINITE_MAGIC_SOURCE_PIPE_TILE
        );
    }
}
