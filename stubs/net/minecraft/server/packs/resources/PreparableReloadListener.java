// Stand-in for Minecraft's PreparableReloadListener: something reloaded from the packs. The host
// runs reloads on one thread, so preparation and application happen in this one call.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);

    default String getName() {
        return getClass().getSimpleName();
    }
}
