/*
 * Exercises magic source pipes that move Ars Nouveau source between jars and an imbuement factory.
 * Helpers place blocks in a row along x at y 64, fill jars through the source capability, click
 * the configurable capability to change a side's connection mode and tick the level. The tests
 * follow exact source amounts tick by tick, through saving and reloading pipes, under pipe and
 * network extension hooks, through tier upgrades, and in tooltips. Because the hooks are global,
 * the last test puts back do-nothing hooks in a finally block.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.integration.common.network.MagicPipeRegistries;
import com.example.mekanismmagic.integration.common.network.MagicPipeResourceHooks;
import com.hollingsworth.arsnouveau.api.source.ISourceCap;
import com.hollingsworth.arsnouveau.common.block.SourceJar;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.tier.BaseTier;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.tier.FactoryTier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MagicSourcePipeTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test gets its own
     * level and player.
     */
    private final ServerLevel level = TestGame.host().createLevel();
    private final ServerPlayer player = new ServerPlayer(level, "builder");

    /**
     * Every block sits on one row, so x ± 1 are neighbours and Direction.WEST points to x − 1.
     */
    private static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    private void place(Block block, int... xs) {
        for (int x : xs) {
            // Flag 3 combines block updates with client notification, so neighbouring pipes react
            // to the change.
            level.setBlock(at(x), block.defaultBlockState(), 3);
        }
    }

    /**
     * Places a jar, sets its source, then looks the capability up again to return it.
     */
    private ISourceCap jar(int x, int source) {
        place(SourceJar.BLOCK, x);
        source(x).setSource(source);
        return source(x);
    }

    private void pipes(int... xs) {
        place(MagicPipeRegistries.MAGIC_SOURCE_PIPE_BLOCK.get(), xs);
    }

    /**
     * Each right click steps one side's connection mode; two clicks on WEST give the PULL mode
     * that the last test reads back.
     */
    private void configure(int x, Direction side, int clicks) {
        for (int i = 0; i < clicks; i++) {
            level.getCapability(Capabilities.CONFIGURABLE, at(x), side).onRightClick(player);
        }
    }

    private ISourceCap source(int x) {
        // Source is always read through the UP face; on a pipe this reports the pipe's network
        // total.
        return level.getCapability(CapabilityRegistry.SOURCE_CAPABILITY, at(x), Direction.UP);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    @Test
    void pipesCarrySourceFromThePulledJarToTheOtherJar() {
        ISourceCap first = jar(0, 5_000);
        pipes(1, 3);
        ISourceCap second = jar(4, 9_750);
        // Pipe 1 pulls from the jar at x 0; the gap at x 2 keeps pipe 3 and the second jar apart
        // for now.
        configure(1, Direction.WEST, 2);
        tick(1);
        // One tick pulls 100: 5,000 → 4,900.
        assertEquals(4_900, first.getSource());
        pipes(2);
        assertInstanceOf(ArsMagicSourcePipeBlockEntity.class, level.getBlockEntity(at(2)));
        // Four more ticks give 4,900 − 400 = 4,500; the second jar rises from 9,750 to 10,000 and
        // the network keeps the remaining 250, so the total stays 14,750.
        tick(4);
        assertEquals(List.of(4_500, 10_000, 250), List.of(first.getSource(), second.getSource(), source(2).getSource()));
        tick(40);
        // With the second jar full, the three pipes fill to 3,000 and pulling stops at 1,750,
        // since 1,750 + 10,000 + 3,000 = 14,750.
        assertEquals(List.of(1_750, 3_000), List.of(first.getSource(), source(1).getSource()));
        // The old elite natural aura pipe id is expected to resolve to the elite magic source pipe
        // tile type, while the old absolute pipe item id is expected to resolve to nothing.
        ResourceLocation old = ResourceLocation.fromNamespaceAndPath("mekanism_magic", "elite_natural_aura_pipe");
        assertEquals(MagicPipeRegistries.ELITE_MAGIC_SOURCE_PIPE_TILE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(old));
        assertNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("mekanism_magic", "absolute_natural_aura_pipe")));
    }

    @Test
    void pipesFillTheImbuementFactoryButDrawNoSourceFromItAndAnswerWithNoSide() {
        place(ArsNouveauRegistries.IMBUEMENT_FACTORY_BLOCKS.get(FactoryTier.BASIC).get(), 0);
        source(0).setSource(500);
        pipes(1);
        ISourceCap jar = jar(2, 1_000);
        // Pulling from the factory moves nothing over five ticks, so the factory only takes
        // source.
        configure(1, Direction.WEST, 2);
        tick(5);
        assertEquals(List.of(500, 1_000), List.of(source(0).getSource(), jar.getSource()));
        // Two more west clicks move that side off pull, then two east clicks pull from the jar:
        // 100 per tick moves 500 in five ticks.
        configure(1, Direction.WEST, 2);
        configure(1, Direction.EAST, 2);
        tick(5);
        assertEquals(List.of(1_000, 500), List.of(source(0).getSource(), jar.getSource()));
        // A null side must still return a source capability.
        assertNotNull(level.getCapability(CapabilityRegistry.SOURCE_CAPABILITY, at(1), null));
    }

    @Test
    void savedPipesKeepSourceAndConnectionsAndNeighboursAreSeenNextTick() {
        ISourceCap first = jar(0, 5_000);
        pipes(1, 2);
        configure(1, Direction.WEST, 2);
        tick(5);
        // After five ticks the jar holds 4,500 and the two-pipe network 500; each pipe's saved tag
        // is kept before the pipes are destroyed.
        List<CompoundTag> saved = List.of(level.getBlockEntity(at(1)).saveWithoutMetadata(RegistryAccess.BUILT_IN),
            level.getBlockEntity(at(2)).saveWithoutMetadata(RegistryAccess.BUILT_IN));
        place(Blocks.AIR, 1, 2);
        pipes(1, 2);
        for (int x = 1; x <= 2; x++) {
            // Loading the tags into fresh pipes must restore both the stored source and the west
            // pull connection.
            level.getBlockEntity(at(x)).loadWithComponents(saved.get(x - 1), RegistryAccess.BUILT_IN);
        }
        tick(1);
        // One tick after loading, pulling resumes: 4,500 − 100 = 4,400, and the network grows from
        // 500 to 600.
        assertEquals(List.of(4_400, 600), List.of(first.getSource(), source(2).getSource()));
        ISourceCap second = jar(3, 0);
        tick(1);
        // A jar placed next to pipe 2 gets 100 on the very next tick.
        assertEquals(100, second.getSource());
        place(Blocks.AIR, 0);
        tick(1);
        // With the source jar gone, the network only pushes: 600 → 500, and the second jar goes
        // from 100 to 200.
        assertEquals(List.of(200, 500), List.of(second.getSource(), source(1).getSource()));
        ISourceCap replaced = jar(0, 1_000);
        tick(1);
        // A new jar at the old spot is pulled from at once, since the side keeps PULL.
        assertEquals(900, replaced.getSource());
    }

    /** Pipes join only pipes of their tier and networks never merge; upgrades keep what the pipe had. */
    @Test
    void extensionsDecideWhoJoinsAndUpgradesKeepSourceConnectionsAndData() {
        List<Integer> parsed = new ArrayList<>();
        List<Boolean> powered = new ArrayList<>();
        // The validator lets a pipe join only pipes of its own tier, and the network extension
        // refuses every other network; parsed records upgrade data as read and update-tag tiers
        // plus 10.
        MagicPipeResourceHooks.register(pipe -> new MagicPipeResourceHooks.PipeExtension() {
            @Override
            public void redstoneChanged(boolean power) {
                powered.add(power);
            }

            @Override
            public void writeUpdateTag(CompoundTag tag) {
                tag.putInt("tier", pipe.getTier().ordinal());
            }

            @Override
            public void readUpdateTag(CompoundTag tag) {
                parsed.add(tag.getInt("tier") + 10);
            }

            @Override
            public CompoundTag writeUpgradeData() {
                CompoundTag tag = new CompoundTag();
                tag.putInt("tier", pipe.getTier().ordinal());
                return tag;
            }

            @Override
            public void parseUpgradeData(CompoundTag tag) {
                parsed.add(tag.getInt("tier"));
            }

            @Override
            public MagicPipeResourceHooks.ResourceValidator createValidator() {
                return new MagicPipeResourceHooks.ResourceValidator() {
                    @Override
                    public boolean canAcceptPipe(MagicSourceTransmitter other) {
                        return other.getTier() == pipe.getTier();
                    }
                };
            }
        }, network -> new MagicPipeResourceHooks.NetworkExtension() {
            @Override
            public boolean isCompatibleWith(MagicSourceNetwork other) {
                return false;
            }
        });
        // Adds the tier name as an extra tooltip line.
        MagicPipeResourceHooks.registerTooltip((tier, lines) -> lines.add(Component.literal(tier.name())));
        try {
            jar(0, 5_000);
            pipes(1, 3, 5);
            // The advanced pipe at x 2 cuts the basic pipe at x 1 off from the basic pipes at x 3
            // and x 5.
            place(MagicPipeRegistries.ADVANCED_MAGIC_SOURCE_PIPE_BLOCK.get(), 2);
            configure(1, Direction.WEST, 2);
            tick(2);
            pipes(4);
            tick(1);
            // Three ticks of pulling at 100 stay in pipe 1's single-pipe network: 300.
            assertEquals(300, source(1).getSource());
            // Pipe 4 reports 1,000 like pipes 3 and 5, so it joined neither neighbour, since the
            // network extension refuses every merge.
            assertEquals(List.of(1_000, 4_000, 1_000, 1_000, 1_000), List.of(1, 2, 3, 4, 5).stream().map(x -> source(x).getSourceCapacity()).toList());
            // The sneak click is expected to leave the pipe redstone-reactive, as checked below.
            level.getCapability(Capabilities.CONFIGURABLE, at(1), Direction.UP).onSneakRightClick(player);
            // An elite alloy on a basic pipe is expected to change nothing, and the advanced alloy
            // that follows upgrades it; parsed then holds only 0, the basic tier's ordinal written
            // by the old pipe.
            level.getCapability(Capabilities.ALLOY_INTERACTION, at(1), null).onAlloyInteraction(player, BaseTier.ELITE);
            level.getCapability(Capabilities.ALLOY_INTERACTION, at(1), null).onAlloyInteraction(player, BaseTier.ADVANCED);
            MagicSourceTransmitter upgraded = ((MagicSourcePipeBlockEntity) level.getBlockEntity(at(1))).getTransmitter();
            assertEquals(List.of(MagicSourcePipeTier.ADVANCED, "PULL", true, List.of(0), 300), List.of(upgraded.getTier(),
                upgraded.getConnectionType(Direction.WEST).name(), upgraded.isRedstoneReactive(), parsed, source(1).getSource()));
            level.setBlock(at(1).relative(Direction.UP), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
            // Power from the redstone block above reaches the extension and blocks the west
            // connection.
            assertEquals(List.of(true, false), List.of(powered.getLast(), upgraded.canConnect(Direction.WEST)));
            level.setBlock(at(1).relative(Direction.UP), Blocks.AIR.defaultBlockState(), 3);
            assertEquals(List.of(true, false), powered);
            // The update tag round trip writes the advanced ordinal 1, and readUpdateTag records 1
            // + 10 = 11.
            level.getBlockEntity(at(1)).handleUpdateTag(level.getBlockEntity(at(1)).getUpdateTag(RegistryAccess.BUILT_IN), RegistryAccess.BUILT_IN);
            assertEquals(List.of(0, 11), parsed);
            Item item = MagicPipeRegistries.ULTIMATE_MAGIC_SOURCE_PIPE_BLOCK.getItem();
            List<Component> lines = new ArrayList<>();
            item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
            assertEquals(List.of("Capacity: 64000 Source", "Transfer rate: 6400 Source/t", "ULTIMATE"), lines.stream().map(Component::getString).toList());
        } finally {
            // Puts back do-nothing hooks even when an assertion fails, so later tests see the
            // default joining and tooltip behaviour.
            MagicPipeResourceHooks.register(pipe -> new MagicPipeResourceHooks.PipeExtension() {
            }, network -> new MagicPipeResourceHooks.NetworkExtension() {
            });
            MagicPipeResourceHooks.registerTooltip((tier, lines) -> {
            });
        }
    }
}
