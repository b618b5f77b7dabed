/*
 * Shared helpers the component-based adapters use to look up data component types by id, read or
 * encode their values, match item ids and build CapturedEntity records. Lookups by id return
 * empty, not an exception, when a component id is not registered, so each adapter can treat an
 * absent component type as no capture.
 */
package com.example.mekanismmagic.integration.common.entity.component;

import com.example.mekanismmagic.integration.common.entity.CapturedEntity;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public final class ComponentEntityContainerSupport {
	private ComponentEntityContainerSupport() {
	}

	public static Optional<DataComponentType<?>> component(ResourceLocation id) {
		return id == null ? Optional.empty() : BuiltInRegistries.DATA_COMPONENT_TYPE.getOptional(id);
	}

	public static Optional<Object> componentValue(ItemStack stack, ResourceLocation id) {
		if (stack.isEmpty()) {
			return Optional.empty();
		}
		return component(id).flatMap(type -> Optional.ofNullable(stack.get(type)));
	}

	public static Optional<CompoundTag> encodedComponent(ItemStack stack, ResourceLocation id) {
		if (stack.isEmpty()) {
			return Optional.empty();
		}
		return component(id).flatMap(type -> encodeComponent(stack, type));
	}

	private static <T> Optional<CompoundTag> encodeComponent(ItemStack stack, DataComponentType<T> type) {
		try {
			T value = stack.get(type);
			Codec<T> codec = type.codec();
			if (value == null || codec == null) {
				return Optional.empty();
			}
			// Only values whose codec encodes to a compound tag count. Encoding errors,
			// non-compound results and thrown runtime exceptions all give empty, and a successful
			// result is returned as a copy.
			return codec.encodeStart(NbtOps.INSTANCE, value)
					.result()
					.filter(CompoundTag.class::isInstance)
					.map(CompoundTag.class::cast)
					.map(CompoundTag::copy);
		} catch (RuntimeException ignored) {
			return Optional.empty();
		}
	}

	public static boolean isItem(ItemStack stack, ResourceLocation itemId) {
		return !stack.isEmpty() && itemId != null && itemId.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()));
	}

	public static Optional<CapturedEntity> capturedEntity(String id, CompoundTag entityData) {
		ResourceLocation entityId = id == null ? null : ResourceLocation.tryParse(id);
		// Unparseable or unregistered ids and the player type yield no entity.
		if (entityId == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(entityId)
				|| BuiltInRegistries.ENTITY_TYPE.get(entityId) == EntityType.PLAYER) {
			return Optional.empty();
		}
		// Null data becomes an empty tag, and the id key is overwritten with the parsed id. For
		// example, "minecraft:pig" with data holding id "x" is stored with id "minecraft:pig".
		CompoundTag tag = entityData == null ? new CompoundTag() : entityData.copy();
		tag.putString("id", entityId.toString());
		return Optional.of(new CapturedEntity(entityId, tag));
	}

	public static void resetToDefaultComponents(ItemStack stack) {
		ItemStack empty = stack.getItem().getDefaultInstance();
		// The key set is copied first so the loop never iterates the set it removes from. The
		// default components are then reapplied, so the stack matches a fresh instance of its
		// item.
		for (var type : Set.copyOf(stack.getComponents().keySet())) {
			stack.remove(type);
		}
		stack.applyComponents(empty.getComponents());
	}
}
