// Stand-in for Mekanism's BlockTypeTile.
package mekanism.common.content.blocktype;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.block.attribute.AttributeGui;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockTypeTile<TILE extends BlockEntity> extends BlockType {
    private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;
    private final ILangEntry description;

    public BlockTypeTile(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description, Attribute... attributes) {
        super(attributes);
        this.tileType = tileType;
        this.description = description;
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return tileType.get();
    }

    public ILangEntry getDescription() {
        return description;
    }

    public static final class BlockTileBuilder<TILE extends BlockEntity> {
        private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;
        private final ILangEntry description;
        private final List<Attribute> attributes = new ArrayList<>();

        private BlockTileBuilder(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            this.tileType = tileType;
            this.description = description;
        }

        public static <TILE extends BlockEntity> BlockTileBuilder<TILE> createBlock(Supplier<TileEntityTypeRegistryObject<TILE>> tileType,
                ILangEntry description) {
            return new BlockTileBuilder<>(tileType, description);
        }

        public BlockTileBuilder<TILE> with(Attribute... added) {
            attributes.addAll(List.of(added));
            return this;
        }

        public BlockTileBuilder<TILE> withGui(Supplier<? extends ContainerTypeRegistryObject<?>> containerRegistrar) {
            return with(new AttributeGui(containerRegistrar));
        }

        public BlockTypeTile<TILE> build() {
            return new BlockTypeTile<>(tileType, description, attributes.toArray(Attribute[]::new));
        }
    }
}
