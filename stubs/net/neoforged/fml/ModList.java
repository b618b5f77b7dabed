// Stand-in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.Set;

public final class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> mods;

    private ModList(Set<String> mods) {
        this.mods = Set.copyOf(mods);
    }

    public static ModList get() {
        return current;
    }

    /**
     * NeoForge has no such setter; its loader fills the list itself.
     */
    public static void setLoaded(Set<String> mods) {
        current = new ModList(mods);
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
