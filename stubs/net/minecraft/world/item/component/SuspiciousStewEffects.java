// Stand-in for Minecraft's SuspiciousStewEffects.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public record SuspiciousStewEffects(List<Entry> effects) {
    public static final Codec<SuspiciousStewEffects> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, SuspiciousStewEffects value) {
            // Encoding always fails, unlike Minecraft's codec.
            return DataResult.error(() -> "Stew effects do not encode");
        }

        @Override
        public <T> DataResult<SuspiciousStewEffects> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof ListTag list)) {
                return DataResult.error(() -> "Not a list: " + input);
            }
            List<Entry> entries = new ArrayList<>();
            for (Tag tag : list) {
                if (!(tag instanceof CompoundTag entry) || !entry.contains("id", Tag.TAG_STRING)
                        || ResourceLocation.tryParse(entry.getString("id")) == null) {
                    return DataResult.error(() -> "Not a stew effect: " + tag);
                }
                // Minecraft defaults a missing duration to 160 ticks and resolves the id to a
                // registered effect; neither happens here.
                entries.add(new Entry(ResourceLocation.parse(entry.getString("id")), entry.getInt("duration")));
            }
            return DataResult.success(new SuspiciousStewEffects(entries));
        }
    };

    public record Entry(ResourceLocation effect, int duration) {
    }
}
