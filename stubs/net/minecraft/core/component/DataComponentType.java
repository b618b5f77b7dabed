// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import org.jetbrains.annotations.Nullable;

public final class DataComponentType<T> {
    private final @Nullable Codec<T> codec;

    private DataComponentType(@Nullable Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    @Nullable
    public Codec<T> codec() {
        return codec;
    }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * Builds with no codec; Minecraft's build throws if neither a codec nor a stream codec is
         * set.
         */
        public DataComponentType<T> build() {
            return new DataComponentType<>(codec);
        }
    }
}
