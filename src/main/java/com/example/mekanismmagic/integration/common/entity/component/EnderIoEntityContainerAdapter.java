/*
 * Recognises the ITEM stack, encodes its SOUL_COMPONENT to NBT and decodes the captured entity
 * from that. Two layouts are accepted: entity_type plus entity_tag, or an entityTag compound
 * carrying its own id. Emptying resets the stack to its default components.
 */
package com.example.mekanismmagic.integration.common.entity.component;

import com.example.mekanismmagic.integration.common.entity.CapturedEntity;
import com.example.mekanismmagic.integration.common.entity.EntityContainerAdapter;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnderIoEntityContainerAdapter implements EntityContainerAdapter {
	public static final EnderIoEntityContainerAdapter INSTANCE =
			new EnderIoEntityContainerAdapter();

	private static final ResourceLocation ITEM =
			ResourceLocation.fromNamespaceAndPath("enderio", "soul_vial");
	private static final ResourceLocation SOUL_COMPONENT =
			ResourceLocation.fromNamespaceAndPath("enderio", "soul");

	private EnderIoEntityContainerAdapter() {
	}

	@Override
	public String modId() {
		return "enderio";
	}

	@Override
	public Optional<CapturedEntity> capturedEntity(ItemStack stack) {
		if (!ComponentEntityContainerSupport.isItem(stack, ITEM)) {
			return Optional.empty();
		}
		return ComponentEntityContainerSupport.encodedComponent(stack, SOUL_COMPONENT)
				.flatMap(EnderIoEntityContainerAdapter::decodeSoul);
	}

	private static Optional<CapturedEntity> decodeSoul(CompoundTag soul) {
		// If either key of the first layout is present, both must exist with the right tag types;
		// the code then never falls back to entityTag.
		if (soul.contains("entity_type") || soul.contains("entity_tag")) {
			if (!soul.contains("entity_type", Tag.TAG_STRING)
					|| !soul.contains("entity_tag", Tag.TAG_COMPOUND)) {
				return Optional.empty();
			}
			return ComponentEntityContainerSupport.capturedEntity(
					soul.getString("entity_type"), soul.getCompound("entity_tag"));
		}
		if (!soul.contains("entityTag", Tag.TAG_COMPOUND)) {
			return Optional.empty();
		}
		CompoundTag entity = soul.getCompound("entityTag");
		// In the entityTag layout the id must be a string inside entityTag, and the whole compound
		// becomes the entity data.
		if (!entity.contains("id", Tag.TAG_STRING)) {
			return Optional.empty();
		}
		return ComponentEntityContainerSupport.capturedEntity(
				entity.getString("id"), entity);
	}

	@Override
	public boolean empty(ItemStack stack) {
		if (capturedEntity(stack).isEmpty()) {
			return false;
		}
		// Every component is removed, not just the soul, so names or other data on the stack are
		// lost as well.
		ComponentEntityContainerSupport.resetToDefaultComponents(stack);
		return true;
	}
}
