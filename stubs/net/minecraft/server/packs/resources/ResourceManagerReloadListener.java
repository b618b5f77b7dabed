// Stand-in for Minecraft's ResourceManagerReloadListener.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager manager);

    @Override
    default void reload(ResourceManager manager) {
        // Called directly, with no barrier or executor as in Minecraft.
        onResourceManagerReload(manager);
    }
}
