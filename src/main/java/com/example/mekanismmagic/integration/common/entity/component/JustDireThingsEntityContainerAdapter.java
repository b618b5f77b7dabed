/*
 * Recognises the ITEM stack and takes the entity type id from the TYPE_COMPONENT string and the
 * entity data from ENTITY_DATA. Emptying resets the stack to its default components.
 */
package com.example.mekanismmagic.integration.common.entity.component;

import com.example.mekanismmagic.integration.common.entity.CapturedEntity;
import com.example.mekanismmagic.integration.common.entity.EntityContainerAdapter;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class JustDireThingsEntityContainerAdapter implements EntityContainerAdapter {
	public static final JustDireThingsEntityContainerAdapter INSTANCE =
			new JustDireThingsEntityContainerAdapter();

	private static final ResourceLocation ITEM =
			ResourceLocation.fromNamespaceAndPath("justdirethings", "creaturecatcher");
	private static final ResourceLocation TYPE_COMPONENT =
			ResourceLocation.fromNamespaceAndPath("justdirethings", "entitytype");

	private JustDireThingsEntityContainerAdapter() {
	}

	@Override
	public String modId() {
		return "justdirethings";
	}

	@Override
	public Optional<CapturedEntity> capturedEntity(ItemStack stack) {
		if (!ComponentEntityContainerSupport.isItem(stack, ITEM)) {
			return Optional.empty();
		}
		// The type component must hold a String; any other value type counts as no capture.
		Optional<String> entityType = ComponentEntityContainerSupport
				.componentValue(stack, TYPE_COMPONENT)
				.filter(String.class::isInstance)
				.map(String.class::cast);
		if (entityType.isEmpty()) {
			return Optional.empty();
		}
		Object data = stack.get(DataComponents.ENTITY_DATA);
		// Missing ENTITY_DATA is allowed and yields an entity with only its id, so a type string
		// alone counts as a capture.
		if (data != null && !(data instanceof CustomData)) {
			return Optional.empty();
		}
		CompoundTag tag = data == null ? new CompoundTag() : ((CustomData) data).copyTag();
		return ComponentEntityContainerSupport.capturedEntity(entityType.get(), tag);
	}

	@Override
	public boolean empty(ItemStack stack) {
		if (capturedEntity(stack).isEmpty()) {
			return false;
		}
		// All components are cleared here, not only the type and entity data.
		ComponentEntityContainerSupport.resetToDefaultComponents(stack);
		return true;
	}
}
