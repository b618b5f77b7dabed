/*
 * Provides the Source pipe's block entity. It builds a MagicSourceTransmitter, shows it to Ars
 * Nouveau as a Source capability, and picks the block that an upgrade turns it into.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.hollingsworth.arsnouveau.api.source.ISourceCap;

import java.util.Locale;

import mekanism.api.tier.BaseTier;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MagicSourcePipeBlockEntity extends TileEntityTransmitter {
    public MagicSourcePipeBlockEntity(Holder<Block> block, BlockPos pos, BlockState state) {
        super(block, pos, state);
    }

    @Override
    protected MagicSourceTransmitter createTransmitter(Holder<Block> block) {
        return new MagicSourceTransmitter(block, this);
    }

    @Override
    public MagicSourceTransmitter getTransmitter() {
        // The cast holds because createTransmitter only ever builds a MagicSourceTransmitter.
        return (MagicSourceTransmitter) super.getTransmitter();
    }

    /** With no side, the pipe's Source as it stands. */
    public ISourceCap getSourceCapability(@Nullable Direction side) {
        // Null side and sides the pipe can connect on get a wrapped view of its storage; every
        // other side gets null.
        return side == null || getTransmitter().canConnect(side) ? ArsSourcePipeAdapter.wrap(getTransmitter().getSourceStorage()) : null;
    }

    /**
     * The next pipe tier, if the alloy has its Mekanism tier.
     */
    @Override
    protected BlockState upgradeResult(BlockState current, BaseTier tier) {
        // The next tier is the one whose ordinal follows the current pipe's tier.
        MagicSourcePipeTier next = MagicSourcePipeTier.values()[getTransmitter().getTier().ordinal() + 1];
        // Returns null when the alloy's Mekanism tier is not the next pipe tier's, so no upgrade
        // happens. Otherwise it finds the block named after that tier in the mekanism_magic
        // namespace.
        return next.mekanismTier() != tier ? null : BuiltInRegistries.BLOCK.get(
            ResourceLocation.fromNamespaceAndPath("mekanism_magic", next.name().toLowerCase(Locale.ROOT) + "_magic_source_pipe")).defaultBlockState();
    }
}
