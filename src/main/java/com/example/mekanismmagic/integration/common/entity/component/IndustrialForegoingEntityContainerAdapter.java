/*
 * Recognises the ITEM stack and reads its ENTITY_COMPONENT value directly as a compound tag whose
 * "entity" string names the type. That same compound, with the id added, becomes the entity data.
 * Emptying removes only that component.
 */
package com.example.mekanismmagic.integration.common.entity.component;

import com.example.mekanismmagic.integration.common.entity.CapturedEntity;
import com.example.mekanismmagic.integration.common.entity.EntityContainerAdapter;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class IndustrialForegoingEntityContainerAdapter implements EntityContainerAdapter {
	public static final IndustrialForegoingEntityContainerAdapter INSTANCE =
			new IndustrialForegoingEntityContainerAdapter();

	private static final ResourceLocation ITEM =
			ResourceLocation.fromNamespaceAndPath("industrialforegoing", "mob_imprisonment_tool");
	private static final ResourceLocation ENTITY_COMPONENT =
			ResourceLocation.fromNamespaceAndPath("industrialforegoing", "mob_imprisonment");

	private IndustrialForegoingEntityContainerAdapter() {
	}

	@Override
	public String modId() {
		return "industrialforegoing";
	}

	@Override
	public Optional<CapturedEntity> capturedEntity(ItemStack stack) {
		if (!ComponentEntityContainerSupport.isItem(stack, ITEM)) {
			return Optional.empty();
		}
		// A component value that is not a CompoundTag, or that lacks a string "entity" key, gives
		// empty rather than an exception.
		return ComponentEntityContainerSupport.componentValue(stack, ENTITY_COMPONENT)
				.filter(CompoundTag.class::isInstance)
				.map(CompoundTag.class::cast)
				.filter(tag -> tag.contains("entity", Tag.TAG_STRING))
				.flatMap(tag -> ComponentEntityContainerSupport.capturedEntity(
						tag.getString("entity"), tag));
	}

	@Override
	public boolean empty(ItemStack stack) {
		if (capturedEntity(stack).isEmpty()) {
			return false;
		}
		// Returns true only when the component type is registered and remove actually found a
		// value; all other components on the stack are kept.
		return ComponentEntityContainerSupport.component(ENTITY_COMPONENT)
				.map(type -> stack.remove(type) != null)
				.orElse(false);
	}
}
