// Stand-in for Minecraft's TagParser.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public final class TagParser {
    /**
     * Reads JSON, not SNBT, so keys must be quoted; a string ending in b, l or d whose rest parses
     * as a number becomes that number, where the game keeps quoted text as a string.
     */
    public static CompoundTag parseTag(String text) {
        return (CompoundTag) tag(JsonParser.parseString(text).getAsJsonObject());
    }

    private static Tag tag(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag compound = new CompoundTag();
            json.getAsJsonObject().asMap().forEach((key, value) -> compound.put(key, tag(value)));
            return compound;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(element -> list.add(tag(element)));
            return list;
        }
        JsonPrimitive value = json.getAsJsonPrimitive();
        String word = value.getAsString();
        if (value.isBoolean() || value.isNumber()) {
            return value.isBoolean() ? ByteTag.valueOf((byte) (value.getAsBoolean() ? 1 : 0))
                    : word.contains(".") ? DoubleTag.valueOf(value.getAsDouble()) : IntTag.valueOf(value.getAsInt());
        }
        String number = word.isEmpty() ? "" : word.substring(0, word.length() - 1);
        try {
            return switch (word.isEmpty() ? ' ' : Character.toLowerCase(word.charAt(word.length() - 1))) {
                case 'b' -> ByteTag.valueOf(Byte.parseByte(number));
                case 'l' -> LongTag.valueOf(Long.parseLong(number));
                case 'd' -> DoubleTag.valueOf(Double.parseDouble(number));
                default -> StringTag.valueOf(word);
            };
        } catch (NumberFormatException notANumber) {
            return StringTag.valueOf(word);
        }
    }
}
