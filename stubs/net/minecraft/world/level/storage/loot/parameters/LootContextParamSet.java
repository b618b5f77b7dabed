// Stand-in for Minecraft's LootContextParamSet: the values a kind of loot table may be given.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> getAllowed) {
}
