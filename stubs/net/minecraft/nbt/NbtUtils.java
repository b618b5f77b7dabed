// Stand-in for Minecraft's NbtUtils: compares tags whole, or partially (every key of an expected
// compound and every element of an expected list must be matched in the actual tag).
package net.minecraft.nbt;

public final class NbtUtils {
    public static boolean compareNbt(Tag expected, Tag actual, boolean partial) {
        if (expected == null) {
            return true;
        }
        if (partial && expected instanceof CompoundTag compound) {
            return actual instanceof CompoundTag other && compound.getAllKeys().stream().allMatch(key -> compareNbt(compound.get(key), other.get(key), true));
        }
        if (partial && expected instanceof ListTag list) {
            return actual instanceof ListTag other && list.stream().allMatch(element -> other.stream().anyMatch(tag -> compareNbt(element, tag, true)));
        }
        return expected.equals(actual);
    }
}
