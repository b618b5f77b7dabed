/*
 * Item form of a Source pipe block, tied to one MagicSourcePipeTier when it is built. Its hover
 * text shows that tier's Source capacity and per-tick transfer rate as translated lines, then
 * MagicPipeResourceHooks adds its own lines for the same tier.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.network.MagicPipeResourceHooks;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class MagicSourcePipeItem extends BlockItem {
    private final MagicSourcePipeTier tier;

    public MagicSourcePipeItem(MagicSourcePipeBlock block, MagicSourcePipeTier tier, Properties properties) {
        super(block, properties);
        this.tier = tier;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The values are passed as translation arguments: 1000 and 100 for BASIC, and four times
        // more for each tier above it.
        tooltip.add(Component.translatable("tooltip.mekanism_magic.magic_source_pipe.capacity", tier.capacity()));
        tooltip.add(Component.translatable("tooltip.mekanism_magic.magic_source_pipe.rate", tier.transferRate()));
        MagicPipeResourceHooks.appendTooltip(tier, tooltip);
    }
}
