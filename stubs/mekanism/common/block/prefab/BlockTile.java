// Stand-in for Mekanism's BlockTile.
package mekanism.common.block.prefab;

import mekanism.common.block.attribute.AttributeGui;
import mekanism.common.block.interfaces.ITypeBlock;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockTile<TYPE extends BlockType> extends Block implements ITypeBlock, EntityBlock {
    protected final TYPE type;

    public BlockTile(TYPE type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public TYPE getType() {
        return type;
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type instanceof BlockTypeTile<?> tile ? tile.getTileType().get().create(pos, state) : null;
    }

    /** A block type with a GUI opens its menu for the player on the server. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        AttributeGui gui = type.get(AttributeGui.class);
        if (gui == null || !(level.getBlockEntity(pos) instanceof TileEntityMekanism tile)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            player.openMenu(gui.getProvider(tile));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Client levels get no ticker here, while Mekanism's block also returns the client ticker
        // that its tile type registers.
        if (level.isClientSide() || !(type instanceof BlockTypeTile<?> tile)) {
            return null;
        }
        TileEntityTypeRegistryObject<?> registered = tile.getTileType();
        return registered.get() == blockEntityType ? (BlockEntityTicker<T>) registered.getServerTicker() : null;
    }
}
