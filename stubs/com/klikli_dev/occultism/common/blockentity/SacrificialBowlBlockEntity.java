// Stand-in for Occultism's sacrificial bowl and its block entity.
package com.klikli_dev.occultism.common.blockentity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SacrificialBowlBlockEntity extends BlockEntity {
    public static final BowlBlock BLOCK = new BowlBlock();
    private static final BlockEntityType<SacrificialBowlBlockEntity> TYPE = new BlockEntityType<>(SacrificialBowlBlockEntity::new, Set.of(BLOCK));
    public ItemStack item = ItemStack.EMPTY;

    SacrificialBowlBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag inventory = new CompoundTag();
        ListTag items = new ListTag();
        if (!item.isEmpty()) {
            CompoundTag stack = new CompoundTag();
            // Writes only the item's toString as the id, with no count, slot or components; a
            // NeoForge item handler saves each stack whole with its Slot index.
            stack.putString("id", item.getItem().toString());
            items.add(stack);
        }
        inventory.put("Items", items);
        inventory.putInt("Size", 1);
        tag.put("inventory", inventory);
    }

    public static class BowlBlock extends Block implements EntityBlock {
        BowlBlock() {
            super(Properties.of());
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new SacrificialBowlBlockEntity(pos, state);
        }
    }
}
