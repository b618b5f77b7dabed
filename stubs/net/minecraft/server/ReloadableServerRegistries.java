// Stand-in for Minecraft's ReloadableServerRegistries.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    /**
     * Parses loot tables itself as a JSON reload listener; Minecraft's Holder reads them from
     * already loaded registries.
     */
    public static final class Holder extends SimpleJsonResourceReloadListener {
        private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

        Holder() {
            super(new Gson(), "loot_table");
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
            tables.clear();
            files.forEach((id, json) -> tables.put(id, LootTable.parse(json.getAsJsonObject())));
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return tables.getOrDefault(key.location(), LootTable.EMPTY);
        }
    }
}
