/*
 * Loads an optional resource-pack style file on each client resource reload and publishes its dark
 * and light palettes for the GUI theme to read. The file is used only when it declares schema
 * version 1 and the terminal style and all its colors parse. Any failure is logged and treated as
 * if the file were absent, so callers of palette get their fallback.
 */
package com.example.mekanismmagic.client.gui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.slf4j.Logger;

@EventBusSubscriber(modid = "mekanism_magic", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class MagicGuiStyle implements ResourceManagerReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath(
        "mekanism_magic", "gui/style.json");
    /**
     * Null whenever no valid style is loaded. It is volatile so readers see a fully built pair
     * after a reload.
     */
    private static volatile Palettes palettes;
    private record Palettes(MagicGuiTheme.Palette dark, MagicGuiTheme.Palette light) {}

    @SubscribeEvent
    public static void register(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new MagicGuiStyle());
    }

    public static boolean isTerminal() {
        return palettes != null;
    }

    static MagicGuiTheme.Palette palette(boolean light, MagicGuiTheme.Palette fallback) {
        // Read once into a local so that the null check and the chosen palette both come from the
        // same load.
        Palettes current = palettes;
        return current == null ? fallback : light ? current.light() : current.dark();
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        Palettes loaded = null;
        Optional<Resource> resource = manager.getResource(LOCATION);
        if (resource.isPresent()) {
            try (BufferedReader reader = resource.get().openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // A missing key makes get return null, and the call on it throws, so the catch
                // below logs that like any other invalid file.
                if (json.get("schema_version").getAsInt() != 1 || !"terminal".equals(json.get("style").getAsString())) {
                    throw new IllegalArgumentException("Unsupported GUI style schema");
                }
                loaded = new Palettes(
                    parsePalette(json.getAsJsonObject("dark")),
                    parsePalette(json.getAsJsonObject("light")));
            } catch (Exception failure) {
                LOGGER.warn("Ignoring invalid resource-pack GUI style {}", LOCATION, failure);
            }
        }
        // Assigned even when loading failed or the file is missing, so a removed or broken pack
        // drops the previous palettes. Texture caches are then cleared.
        palettes = loaded;
        MagicGuiTextures.clearCaches();
    }

    private static MagicGuiTheme.Palette parsePalette(JsonObject json) {
        // All thirteen keys are required, and their order must match the palette constructor's
        // parameters.
        return new MagicGuiTheme.Palette(
            color(json, "textPrimary"), color(json, "textMuted"), color(json, "textPanel"),
            color(json, "textScreen"), color(json, "accentSource"), color(json, "accentRitual"),
            color(json, "frame"), color(json, "header"), color(json, "workSurface"),
            color(json, "inventorySurface"), color(json, "panelShadow"), color(json, "frameDetail"),
            color(json, "frameDetailSoft"));
    }

    private static int color(JsonObject json, String key) {
        String value = json.get(key).getAsString();
        // The whole string must be a hash followed by exactly six hex digits, so forms like #abc
        // or #ff112233 are rejected. For example, #1a2B3c becomes 0xFF1A2B3C with opaque alpha.
        if (!value.matches("#[0-9a-fA-F]{6}")) {
            throw new IllegalArgumentException("Invalid color: " + key);
        }
        return 0xff000000 | Integer.parseInt(value.substring(1), 16);
    }
}
