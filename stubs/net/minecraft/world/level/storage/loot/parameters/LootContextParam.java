// Stand-in for Minecraft's LootContextParam: the name of a value a loot context can carry.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
