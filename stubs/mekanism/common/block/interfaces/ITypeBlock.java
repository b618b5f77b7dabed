// Stand-in for Mekanism's ITypeBlock: a block that has a Mekanism block type.
package mekanism.common.block.interfaces;

import mekanism.common.content.blocktype.BlockType;

public interface ITypeBlock {
    BlockType getType();
}
