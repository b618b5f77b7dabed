// Stand-in for Mekanism's ITypeBlock.
package mekanism.common.block.interfaces;

import mekanism.common.content.blocktype.BlockType;

public interface ITypeBlock {
    BlockType getType();
}
