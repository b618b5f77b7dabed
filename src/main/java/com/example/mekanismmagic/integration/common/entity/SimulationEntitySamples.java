/*
 * Turns an item stack into a CapturedEntity description without changing the stack. It reads
 * spawn-egg entity data, ritual egg data or, for any other item, the container registry lookup.
 * Spawn-egg and ritual paths end in sample, and any runtime exception during decoding becomes an
 * empty result.
 */
package com.example.mekanismmagic.integration.common.entity;

import com.example.mekanismmagic.item.RitualSpawnEggItem;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;

/** Decodes sources without consuming them or constructing entity instances. */
public final class SimulationEntitySamples {
	private SimulationEntitySamples() {
	}

	public static boolean isSample(ItemStack stack) {
		return read(stack).isPresent();
	}

	public static Optional<CapturedEntity> read(ItemStack stack) {
		if (stack.isEmpty()) {
			return Optional.empty();
		}
		try {
			if (stack.getItem() instanceof SpawnEggItem egg) {
				CustomData component = stack.get(DataComponents.ENTITY_DATA);
				CompoundTag tag = component == null ? new CompoundTag() : component.copyTag();
				EntityType<?> declared = tag.contains("id") ? explicitType(tag).orElse(null) : null;
				// An id that is present but does not resolve to an entity type rejects the egg,
				// rather than falling back to the egg's own type.
				if (tag.contains("id") && declared == null) {
					return Optional.empty();
				}
				EntityType<?> type = egg.getType(stack.copyWithCount(1));
				// When both the stored id and the egg's type exist they must be the same type,
				// otherwise the egg is rejected.
				if (declared != null && type != declared) {
					return Optional.empty();
				}
				return sample(type, tag);
			}
			if (stack.getItem() instanceof RitualSpawnEggItem) {
				// Ritual eggs carrying either of these keys are rejected; otherwise the type comes
				// only from the stored id.
				CompoundTag tag = RitualSpawnEggItem.data(stack);
				if (tag.contains("ritual_entity_tag")
						|| tag.contains("ritual_chicken_fallback_denominator")) {
					return Optional.empty();
				}
				return explicitType(tag).flatMap(type -> sample(type, tag));
			}
			return EntityContainerRegistry.capturedEntity(stack);
		} catch (RuntimeException malformedOrUnresolved) {
			return Optional.empty();
		}
	}

	private static Optional<EntityType<?>> explicitType(CompoundTag tag) {
		if (!tag.contains("id", Tag.TAG_STRING)) {
			return Optional.empty();
		}
		ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
		return id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)
				? Optional.empty()
				: Optional.of(BuiltInRegistries.ENTITY_TYPE.get(id));
	}

	private static Optional<CapturedEntity> sample(EntityType<?> type, CompoundTag source) {
		// Players and types without registered default attributes are excluded.
		if (type == null || type == EntityType.PLAYER
				|| !DefaultAttributes.hasSupplier(type)) {
			return Optional.empty();
		}
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		// The type must round-trip through the registry key and back, so an unregistered type is
		// rejected.
		if (id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)
				|| BuiltInRegistries.ENTITY_TYPE.get(id) != type) {
			return Optional.empty();
		}
		// A Passengers entry is allowed only as an empty list; any other tag, or a non-empty list,
		// rejects the sample.
		if (source.contains("Passengers") && (!(source.get("Passengers") instanceof ListTag children)
				|| !children.isEmpty())) {
			return Optional.empty();
		}
		CompoundTag data = source.copy();
		// The copy always carries the canonical registry id, replacing whatever id the source
		// held.
		data.putString("id", id.toString());
		return Optional.of(new CapturedEntity(id, data));
	}
}
