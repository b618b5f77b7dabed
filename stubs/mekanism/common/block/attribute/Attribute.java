// Stand-in for Mekanism's block Attribute.
package mekanism.common.block.attribute;

import mekanism.common.content.blocktype.BlockType;

import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public interface Attribute {
    @Nullable
    static <T extends Attribute> T get(Block block, Class<T> type) {
        BlockType blockType = BlockType.get(block);
        return blockType == null ? null : blockType.get(type);
    }
}
