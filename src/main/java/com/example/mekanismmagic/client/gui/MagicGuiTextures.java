package com.example.mekanismmagic.client.gui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/** Terminal-style textures: a pack replaces texture ns:path with mekanism_magic:terminal/ns/path. */
public final class MagicGuiTextures {
    /** Each texture is looked up once until the next resource reload. */
    private static final Map<ResourceLocation, ResourceLocation> RESOLVED = new ConcurrentHashMap<>();

    private MagicGuiTextures() { }

    public static ResourceLocation resolve(ResourceLocation texture) {
        return RESOLVED.computeIfAbsent(texture, original -> {
            ResourceLocation terminal = ResourceLocation.fromNamespaceAndPath("mekanism_magic", "terminal/" + original.getNamespace() + "/" + original.getPath());
            return Minecraft.getInstance().getResourceManager().getResource(terminal).isPresent() ? terminal : original;
        });
    }

    public static void clearCaches() { RESOLVED.clear(); }
}
