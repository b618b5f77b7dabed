// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.fml.loading.GameHost;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(ResourceKey<Level> dimension, RecipeManager recipeManager) {
        super(dimension, recipeManager, false);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public MinecraftServer getServer() {
        // Every level here answers with the one host-wide server rather than a server of its own.
        return GameHost.get().server;
    }
}
