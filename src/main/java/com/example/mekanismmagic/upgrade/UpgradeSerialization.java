/*
 * Builds a Codec for an upgrade enum that decodes by serialized name or by alias, logging
 * duplicate names instead of failing. The finished name map is handed to
 * StringRepresentable.EnumCodec as its lookup.
 */
package com.example.mekanismmagic.upgrade;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.StringRepresentable;

import org.slf4j.Logger;

public final class UpgradeSerialization {
    private static final Logger LOGGER = LogUtils.getLogger();

    private UpgradeSerialization() {
    }

    public static <E extends Enum<E> & StringRepresentable> Codec<E> createCodec(E[] values, Map<String, E> aliases) {
        Map<String, E> byName = new HashMap<>();
        for (E value : values) {
            // putIfAbsent returns the earlier holder: if constants A and B are both named "x",
            // then "x" stays mapped to A and a warning is logged.
            E first = byName.putIfAbsent(value.getSerializedName(), value);
            if (first != null && first != value) {
                // Only warn: keep the first constant for name decoding, every constant
                // keeps its own ordinal (numeric IDs unaffected).
                LOGGER.warn("Duplicate Mekanism upgrade name '{}': keeping {} (ID {}) for name decoding; {} (ID {}) retains its numeric ID. "
                                + "Check addons registering this upgrade.",
                        value.getSerializedName(), first.name(), first.ordinal(), value.name(), value.ordinal());
            }
        }
        // Aliases are added last, so an alias equal to a serialized name overrides it.
        byName.putAll(aliases);
        return new StringRepresentable.EnumCodec<>(values, byName::get);
    }
}
