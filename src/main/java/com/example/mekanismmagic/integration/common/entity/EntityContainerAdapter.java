/*
 * Contract for recognising an entity held in another item's data and for emptying that item. The
 * default preview runs empty on a single-item copy, so the caller's stack is never changed, and it
 * yields nothing if empty refuses.
 */
package com.example.mekanismmagic.integration.common.entity;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface EntityContainerAdapter {
	String modId();

	Optional<CapturedEntity> capturedEntity(ItemStack stack);

	boolean empty(ItemStack stack);

	default Optional<ItemStack> previewEmpty(ItemStack stack) {
		if (stack.isEmpty() || capturedEntity(stack).isEmpty()) {
			return Optional.empty();
		}
		ItemStack preview = stack.copyWithCount(1);
		return empty(preview) ? Optional.of(preview) : Optional.empty();
	}

	default Optional<ItemStack> emptyCopy(ItemStack stack, @Nullable ServerLevel level) {
		return previewEmpty(stack);
	}
}
