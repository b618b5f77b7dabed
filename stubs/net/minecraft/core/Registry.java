// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    ResourceLocation getKey(T value);

    @Nullable
    T get(@Nullable ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    void addAlias(ResourceLocation from, ResourceLocation to);

    <V extends T> V register(ResourceLocation id, V value);

    default Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    /** The one holder of a value, which knows the value's key once it is registered. */
    Holder<T> wrapAsHolder(T value);

    Optional<List<Holder<T>>> getTag(TagKey<T> tag);

    void bindTag(TagKey<T> tag, List<T> values);

    default List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return getTag(tag).orElse(List.of());
    }

    default Optional<T> getOptional(@Nullable ResourceLocation id) {
        return Optional.ofNullable(get(id));
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return registry.register(ResourceLocation.parse(id), value);
    }
}
