/*
 * Recognises three lead items in the MOD_ID namespace that store an entity type component plus
 * ENTITY_DATA, and empties them by removing those components. Unlike the interface default,
 * previewEmpty strips components on a copy without calling empty. emptyCopy also takes one point
 * of durability when a server level is given. empty refuses damageable, breakable stacks, since it
 * has no level to apply that release damage.
 */
package com.example.mekanismmagic.integration.common.entity.component;

import com.example.mekanismmagic.integration.common.entity.CapturedEntity;
import com.example.mekanismmagic.integration.common.entity.EntityContainerAdapter;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class EnderLeadEntityContainerAdapter implements EntityContainerAdapter {
	public static final EnderLeadEntityContainerAdapter INSTANCE =
			new EnderLeadEntityContainerAdapter();

	private static final String MOD_ID = "apothic_enchanting";
	private static final Set<String> CONTAINER_PATHS =
			Set.of("flimsy_ender_lead", "ender_lead", "occult_ender_lead");
	private static final ResourceLocation ENTITY_TYPE_COMPONENT =
			ResourceLocation.fromNamespaceAndPath(MOD_ID, "leashed_entity_type");
	private static final ResourceLocation ENTITY_NAME_COMPONENT =
			ResourceLocation.fromNamespaceAndPath(MOD_ID, "leashed_entity_name");

	private EnderLeadEntityContainerAdapter() {
	}

	@Override
	public String modId() {
		return MOD_ID;
	}

	@Override
	public Optional<CapturedEntity> capturedEntity(ItemStack stack) {
		if (stack == null || stack.isEmpty()) {
			return Optional.empty();
		}
		ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
		if (itemId == null || !MOD_ID.equals(itemId.getNamespace())
				|| !CONTAINER_PATHS.contains(itemId.getPath())) {
			return Optional.empty();
		}
		Object typeValue = ComponentEntityContainerSupport.componentValue(stack, ENTITY_TYPE_COMPONENT)
				.orElse(null);
		// The component value must itself be an EntityType object, and the checks below require it
		// to round-trip through the registry.
		if (!(typeValue instanceof EntityType<?> entityType)) {
			return Optional.empty();
		}
		ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
		if (entityId == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(entityId)
				|| BuiltInRegistries.ENTITY_TYPE.get(entityId) != entityType) {
			return Optional.empty();
		}
		CustomData data = stack.get(DataComponents.ENTITY_DATA);
		// A missing or empty ENTITY_DATA rejects the stack, so a stored type alone is not a
		// capture.
		if (data == null || data.isEmpty()) {
			return Optional.empty();
		}
		return ComponentEntityContainerSupport.capturedEntity(
				entityId.toString(), data.copyTag());
	}

	@Override
	public Optional<ItemStack> previewEmpty(ItemStack stack) {
		if (capturedEntity(stack).isEmpty()) {
			return Optional.empty();
		}
		ItemStack result = stack.copyWithCount(1);
		clearEntityComponents(result);
		return Optional.of(result);
	}

	@Override
	public Optional<ItemStack> emptyCopy(ItemStack stack, ServerLevel level) {
		Optional<ItemStack> preview = previewEmpty(stack);
		if (preview.isEmpty()) {
			return Optional.empty();
		}
		ItemStack result = stack.copyWithCount(1);
		// Without a level, a stack that would need release damage cannot be emptied, so empty is
		// returned; otherwise the undamaged preview is used.
		if (level == null) {
			return requiresReleaseDamage(result)
					? Optional.empty()
					: preview;
		}
		// One durability point is taken with no player and a no-op break callback, and then the
		// entity components are cleared on that damaged copy.
		result.hurtAndBreak(1, level, (ServerPlayer) null, broken -> {
		});
		clearEntityComponents(result);
		return Optional.of(result);
	}

	@Override
	public boolean empty(ItemStack stack) {
		if (capturedEntity(stack).isEmpty() || requiresReleaseDamage(stack)) {
			return false;
		}
		clearEntityComponents(stack);
		return true;
	}

	private static boolean requiresReleaseDamage(ItemStack stack) {
		// Release damage applies to items that can take damage and lack the UNBREAKABLE component.
		return stack.isDamageableItem() && !stack.has(DataComponents.UNBREAKABLE);
	}

	private static void clearEntityComponents(ItemStack stack) {
		// The type and name components are removed only when those component types are registered.
		stack.remove(DataComponents.ENTITY_DATA);
		ComponentEntityContainerSupport.component(ENTITY_TYPE_COMPONENT)
				.ifPresent(stack::remove);
		ComponentEntityContainerSupport.component(ENTITY_NAME_COMPONENT)
				.ifPresent(stack::remove);
	}
}
