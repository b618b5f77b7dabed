package com.example.mekanismmagic.integration.occultism;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/** What a pentacle capture rests on: its result, checks on the item and blocks, and reflection. */
public final class MiniPentacleDeployment {
    public enum Status {
        NOT_CONFIGURED, CHANGED, UNLOADED, NO_PENTACLE, CLAIMED, NO_PERMISSION, STRUCTURE_IN_USE, FAILED, CAPTURED
    }

    public record Result(Status status, int blocks) {
    }

    private MiniPentacleDeployment() {
    }

    /** A deployed miniature keeps its claim's lease. */
    public static boolean isDeployed(ItemStack stack) {
        CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
        return custom != null && custom.getUnsafe().hasUUID("deployment");
    }

    /** The same stack is still in a hand, equal to what it was. */
    static boolean heldUnchanged(Player player, ItemStack held, ItemStack expected) {
        return (player.getMainHandItem() == held || player.getOffhandItem() == held) && ItemStack.matches(held, expected);
    }

    static CompoundTag blockEntityData(Level level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return blockEntity == null ? new CompoundTag() : blockEntity.saveWithoutMetadata(level.registryAccess());
    }

    static boolean blockEntityDataMatches(Level level, BlockPos pos, CompoundTag data) {
        return blockEntityData(level, pos).equals(data);
    }

    /** The target's public method of that name and argument count. */
    static Object invoke(Object target, String name, Object... args) {
        try {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    return method.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    static boolean booleanValue(Object target, String name, Object... args) {
        return Boolean.TRUE.equals(invoke(target, name, args));
    }

    static boolean isOccultismSacrificialBowl(BlockEntity blockEntity) {
        return blockEntity.getClass().getName().equals("com.klikli_dev.occultism.common.blockentity.SacrificialBowlBlockEntity");
    }

    /** A bowl holding an item is in use: capturing would lose the item. */
    static boolean safeGuardBlockEntity(BlockEntity blockEntity, CompoundTag data) {
        return data.getCompound("inventory").getList("Items", Tag.TAG_COMPOUND).isEmpty();
    }
}
