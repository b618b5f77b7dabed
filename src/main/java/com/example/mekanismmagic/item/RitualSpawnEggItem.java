/*
 * Reads the ritual spawn egg's settings from the stack's entity data component. Both lookups go
 * through one parser that accepts only string entries holding a valid resource location. The
 * displayed name is delegated to RitualSpawnEggIdentity.
 */
package com.example.mekanismmagic.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** The ritual spawn egg: its entity data names an entity or a pool tag, and the ritual's settings. */
public class RitualSpawnEggItem extends Item {
    public RitualSpawnEggItem(final Properties properties) {
        super(properties);
    }

    public static CompoundTag data(final ItemStack stack) {
        // A stack without entity data falls back to the empty component, so callers get an empty
        // tag instead of null, and every key lookup simply misses.
        return stack.getOrDefault(DataComponents.ENTITY_DATA, CustomData.EMPTY).copyTag();
    }

    public static ResourceLocation entityId(final ItemStack stack) {
        return location(stack, "id");
    }

    public static ResourceLocation entityTag(final ItemStack stack) {
        return location(stack, "ritual_entity_tag");
    }

    /** Null when the key holds no parseable id. */
    private static ResourceLocation location(final ItemStack stack, final String key) {
        CompoundTag tag = data(stack);
        // A key that is absent, holds a non-string tag, or holds a string that tryParse rejects
        // all give null, so callers must null-check both entityId and entityTag.
        return tag.contains(key, Tag.TAG_STRING) ? ResourceLocation.tryParse(tag.getString(key)) : null;
    }

    @Override
    public Component getName(final ItemStack stack) {
        // The name comes from RitualSpawnEggIdentity rather than the item's fixed translation, so
        // it can depend on the stack's data.
        return RitualSpawnEggIdentity.name(stack);
    }
}
