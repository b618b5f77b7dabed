// Stand-in for Minecraft's PreparableReloadListener.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /**
     * Runs at once here; Minecraft's reload is asynchronous and returns a future.
     */
    void reload(ResourceManager manager);

    default String getName() {
        return getClass().getSimpleName();
    }
}
