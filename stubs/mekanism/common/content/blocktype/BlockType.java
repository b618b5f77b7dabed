// Stand-in for Mekanism's BlockType.
package mekanism.common.content.blocktype;

import java.util.HashMap;
import java.util.Map;

import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.interfaces.ITypeBlock;

import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class BlockType {
    private final Map<Class<?>, Attribute> attributes = new HashMap<>();

    public BlockType(Attribute... attributes) {
        for (Attribute attribute : attributes) {
            this.attributes.put(attribute.getClass(), attribute);
        }
    }

    @Nullable
    public static BlockType get(Block block) {
        return block instanceof ITypeBlock typed ? typed.getType() : null;
    }

    @Nullable
    public <T extends Attribute> T get(Class<T> type) {
        return type.cast(attributes.get(type));
    }
}
