package com.example.mekanismmagic.integration.common.entity;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

/** The adapters of other mods' entity containers, asked in turn; the first that reads a stack answers. */
public final class EntityContainerRegistry {
	private static final List<EntityContainerAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

	private EntityContainerRegistry() {
	}

	public static void register(EntityContainerAdapter adapter) {
		ADAPTERS.add(adapter);
	}

	public static Optional<CapturedEntity> capturedEntity(ItemStack stack) {
		return ADAPTERS.stream().map(adapter -> adapter.capturedEntity(stack)).flatMap(Optional::stream).findFirst();
	}
}
