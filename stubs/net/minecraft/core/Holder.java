// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    /** The value that a data map gives this holder's entry, or null. */
    @Nullable
    default <A> A getData(DataMapType<T, A> type) {
        return unwrapKey().map(key -> type.get(key.location())).orElse(null);
    }

    /** The holder that a registered game object keeps for itself. */
    final class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
