// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable here, with set and remove; the game's map of this name is read-only and changes go
 * through a patched map.
 */
public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap();
    final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    public DataComponentMap() {
    }

    public DataComponentMap(DataComponentMap copyOf) {
        values.putAll(copyOf.values);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return value == null ? (T) values.remove(type) : (T) values.put(type, value);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) values.remove(type);
    }

    public void setAll(DataComponentMap other) {
        values.putAll(other.values);
    }

    public Set<DataComponentType<?>> keySet() {
        return values.keySet();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataComponentMap map && map.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
