// Stand-in for Minecraft's ResourceManager.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The file from the highest pack that has it. */
    Optional<Resource> getResource(ResourceLocation location);

    /** Files under the folder path whose ids pass the filter; a later pack's file replaces an earlier one's. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
