// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();
    private final Map<T, Holder<T>> holders = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Override
    public void addAlias(ResourceLocation from, ResourceLocation to) {
        if (!from.equals(to)) {
            aliases.put(from, to);
        }
    }

    private ResourceLocation resolve(ResourceLocation id) {
        ResourceLocation current = id;
        for (int hops = 0; hops < 16 && !byId.containsKey(current) && aliases.containsKey(current); hops++) {
            current = aliases.get(current);
        }
        return current;
    }

    @Override
    public @Nullable ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public @Nullable T get(@Nullable ResourceLocation id) {
        return id == null ? null : byId.get(resolve(id));
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(resolve(id));
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return java.util.Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public synchronized Holder<T> wrapAsHolder(T value) {
        // A value not yet registered still gets a cached holder whose key appears once it is
        // registered; the game hands back a direct holder with no key.
        return holders.computeIfAbsent(value, held -> new Holder<>() {
            @Override
            public T value() {
                return held;
            }

            @Override
            public Optional<ResourceKey<T>> unwrapKey() {
                return Optional.ofNullable(getKey(held)).map(id -> ResourceKey.create(key, id));
            }
        });
    }

    @Override
    public Optional<List<Holder<T>>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    @Override
    public void bindTag(TagKey<T> tag, List<T> values) {
        tags.put(tag, values.stream().map(this::wrapAsHolder).toList());
    }

    @Override
    public Iterator<T> iterator() {
        return java.util.List.copyOf(byId.values()).iterator();
    }
}
