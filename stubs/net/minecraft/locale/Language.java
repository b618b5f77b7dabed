// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new ConcurrentHashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * The game swaps whole Language instances rather than filling one.
     */
    public void putAll(Map<String, String> translations) {
        entries.putAll(translations);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }
}
