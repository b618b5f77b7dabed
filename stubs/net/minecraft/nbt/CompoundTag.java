// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, while the game's map gives no set order; toString still
     * sorts them, as the game does.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Nullable
    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        put(key, LongTag.valueOf(value));
    }

    public void putByte(String key, byte value) {
        put(key, ByteTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    public byte getTagType(String key) {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.getId();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        int actual = getTagType(key);
        return actual == type || type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag number ? number : null;
    }

    public int getInt(String key) {
        NumericTag number = number(key);
        return number == null ? 0 : number.getAsInt();
    }

    public long getLong(String key) {
        NumericTag number = number(key);
        return number == null ? 0L : number.getAsLong();
    }

    public byte getByte(String key) {
        NumericTag number = number(key);
        return number == null ? 0 : number.getAsByte();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag text ? text.getAsString() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public void putUUID(String key, UUID value) {
        // A UUID is stored as a list of two long tags, not the game's int array of four; hasUUID
        // and getUUID read only this form.
        putLongArray(key, new long[] {value.getMostSignificantBits(), value.getLeastSignificantBits()});
    }

    public boolean hasUUID(String key) {
        return getLongArray(key).length == 2;
    }

    public UUID getUUID(String key) {
        long[] halves = getLongArray(key);
        return new UUID(halves[0], halves[1]);
    }

    public void putLongArray(String key, long[] value) {
        // A long array becomes a ListTag of LongTags, not the game's own long-array tag, so its
        // type id is TAG_LIST.
        ListTag list = new ListTag();
        Arrays.stream(value).forEach(element -> list.add(LongTag.valueOf(element)));
        put(key, list);
    }

    public long[] getLongArray(String key) {
        return getList(key, TAG_LONG).stream().mapToLong(element -> ((LongTag) element).getAsLong()).toArray();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public CompoundTag merge(CompoundTag other) {
        for (String key : other.getAllKeys()) {
            Tag value = other.get(key);
            if (value instanceof CompoundTag nested && get(key) instanceof CompoundTag mine) {
                mine.merge(nested);
            } else {
                put(key, value.copy());
            }
        }
        return this;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.keySet().stream().sorted()
                .map(key -> (key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quoteAndEscape(key)) + ":" + tags.get(key))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
