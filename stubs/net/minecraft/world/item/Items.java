// Stand-in for Minecraft's Items: the vanilla items this project names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item BOOK = item("book");
    public static final Item ENCHANTED_BOOK = item("enchanted_book");
    public static final Item IRON_SWORD = item("iron_sword");
    public static final Item IRON_PICKAXE = item("iron_pickaxe");
    public static final Item IRON_AXE = item("iron_axe");
    public static final Item IRON_SHOVEL = item("iron_shovel");
    public static final Item IRON_HOE = item("iron_hoe");
    public static final Item BOW = item("bow");
    public static final Item CROSSBOW = item("crossbow");
    public static final Item TRIDENT = item("trident");
    public static final Item FISHING_ROD = item("fishing_rod");
    public static final Item IRON_HELMET = item("iron_helmet");
    public static final Item IRON_CHESTPLATE = item("iron_chestplate");
    public static final Item IRON_LEGGINGS = item("iron_leggings");
    public static final Item IRON_BOOTS = item("iron_boots");
    public static final Item ELYTRA = item("elytra");

    private Items() {
    }

    static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }
}
