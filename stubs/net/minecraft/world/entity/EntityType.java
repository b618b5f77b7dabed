// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>(null));
    public static final EntityType<Cat> CAT = register("cat", new EntityType<>(Cat::new));
    public static final EntityType<Frog> FROG = register("frog", new EntityType<>(Frog::new));
    public static final EntityType<Goat> GOAT = register("goat", new EntityType<>(Goat::new));
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", new EntityType<>(MagmaCube::new));
    public static final EntityType<MushroomCow> MOOSHROOM = register("mooshroom", new EntityType<>(MushroomCow::new));
    public static final EntityType<Sheep> SHEEP = register("sheep", new EntityType<>(Sheep::new));
    public static final EntityType<Sniffer> SNIFFER = register("sniffer", new EntityType<>(Sniffer::new));
    public static final EntityType<Turtle> TURTLE = register("turtle", new EntityType<>(Turtle::new));
    public static final EntityType<Villager> VILLAGER = register("villager", new EntityType<>(Villager::new));
    private final @Nullable EntityFactory<T> factory;

    public EntityType(@Nullable EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, name, type);
    }

    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public ResourceKey<LootTable> getDefaultLootTable() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()));
    }

    /**
     * An unregistered type gives entity.unregistered and slashes in the path stay; Minecraft gives
     * entity.unregistered_sadface and turns slashes into dots.
     */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
