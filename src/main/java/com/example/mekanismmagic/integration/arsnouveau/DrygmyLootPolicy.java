package com.example.mekanismmagic.integration.arsnouveau;

import net.minecraft.world.item.ItemStack;

/** Which generated stacks the Drygmy hands out. */
final class DrygmyLootPolicy {
	private DrygmyLootPolicy() {
	}

	/** An empty stack (an empty loot entry, an unknown item) is dropped. */
	static boolean shouldKeep(ItemStack stack) {
		return !stack.isEmpty();
	}
}
