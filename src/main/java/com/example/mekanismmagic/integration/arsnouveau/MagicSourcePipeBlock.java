package com.example.mekanismmagic.integration.arsnouveau;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;

public class MagicSourcePipeBlock extends BlockTile<BlockTypeTile<MagicSourcePipeBlockEntity>> {
    public MagicSourcePipeBlock(BlockTypeTile<MagicSourcePipeBlockEntity> type) {
        super(type, Properties.of().strength(1F));
    }
}
