// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.entity.animal.frog.FrogVariant;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Instrument;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    private static final List<Registry<?>> ALL = new ArrayList<>();
    /**
     * REGISTRIES is a read-only list of these registries in creation order, while the game's is
     * itself a registry keyed by name.
     */
    public static final List<Registry<?>> REGISTRIES = Collections.unmodifiableList(ALL);

    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = create(Registries.RECIPE_TYPE);
    public static final Registry<MenuType<?>> MENU = create(Registries.MENU);
    /** Enchantments are data in the game; here the level's registries are the built-in ones. */
    public static final Registry<Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT);
    public static final Registry<Fluid> FLUID = create(Registries.FLUID);
    public static final Registry<Instrument> INSTRUMENT = create(Registries.INSTRUMENT);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = create(Registries.VILLAGER_PROFESSION);
    public static final Registry<FrogVariant> FROG_VARIANT = create(Registries.FROG_VARIANT);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new MappedRegistry<>(key);
        ALL.add(registry);
        return registry;
    }
}
