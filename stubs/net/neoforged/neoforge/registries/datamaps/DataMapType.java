// Stand-in for NeoForge's DataMapType.
package net.neoforged.neoforge.registries.datamaps;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public final class DataMapType<R, T> extends SimpleJsonResourceReloadListener {
    private final ResourceLocation id;
    private final Function<JsonElement, T> reader;
    private final Map<ResourceLocation, T> values = new HashMap<>();

    public DataMapType(ResourceKey<Registry<R>> registry, ResourceLocation id, Function<JsonElement, T> reader) {
        super(new Gson(), "data_maps/" + registry.location().getPath());
        this.id = id;
        this.reader = reader;
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        values.clear();
        if (files.containsKey(id)) {
            // Reads only the values object, keyed by entry id; NeoForge also accepts tag keys and
            // remove entries, and a key starting with # fails to parse here.
            files.get(id).getAsJsonObject().getAsJsonObject("values").asMap()
                    .forEach((entry, value) -> values.put(ResourceLocation.parse(entry), reader.apply(value)));
        }
    }

    public T get(ResourceLocation entry) {
        return values.get(entry);
    }
}
