// Stand-in for Minecraft's StringRepresentable.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.function.Function;

public interface StringRepresentable {
    String getSerializedName();

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;
        private final Function<String, E> byName;

        public EnumCodec(E[] values, Function<String, E> byName) {
            this.values = values.clone();
            this.byName = byName;
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E value) {
            return DataResult.success(ops.createString(value.getSerializedName()));
        }

        @Override
        public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
            DataResult<String> name = ops.getStringValue(input);
            if (name.result().isPresent()) {
                E value = byName.apply(name.result().get());
                return value == null ? DataResult.error(() -> "Unknown element name: " + name.result().get()) : DataResult.success(value);
            }
            // Falls back to an ordinal with any ops, and encoding always writes the name;
            // Minecraft's codec uses ordinals only under compressed ops.
            return ops.getNumberValue(input).flatMap(number -> {
                int ordinal = number.intValue();
                return ordinal >= 0 && ordinal < values.length ? DataResult.success(values[ordinal])
                        : DataResult.error(() -> "Unknown element id: " + ordinal);
            });
        }
    }
}
