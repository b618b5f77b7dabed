// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item BOOK = item("book");
    public static final Item ENCHANTED_BOOK = item("enchanted_book");
    /**
     * The tools, weapons and armour from here down to ELYTRA get no durability, which Minecraft's
     * have.
     */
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
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    /**
     * Furnace, cobblestone and sapling are plain items here, where Minecraft has block items that
     * place their blocks.
     */
    public static final Item FURNACE = item("furnace");
    public static final Item COBBLESTONE = item("cobblestone");
    public static final Item OAK_SAPLING = item("oak_sapling");
    public static final Item EMERALD = item("emerald");
    public static final Item BLAZE_POWDER = item("blaze_powder");
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item GOAT_HORN = register("goat_horn", new Item(new Item.Properties().stacksTo(1)));
    public static final Item MUSHROOM_STEW = register("mushroom_stew", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SUSPICIOUS_STEW = register("suspicious_stew", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
    /**
     * The same holds for these eggs, flowers, seeds and froglights.
     */
    public static final Item SNIFFER_EGG = simple("sniffer_egg");
    public static final Item TURTLE_EGG = simple("turtle_egg");
    public static final Item POPPY = simple("poppy");
    public static final Item WHEAT_SEEDS = simple("wheat_seeds");
    public static final Item OCHRE_FROGLIGHT = simple("ochre_froglight");
    public static final Item VERDANT_FROGLIGHT = simple("verdant_froglight");
    public static final Item PEARLESCENT_FROGLIGHT = simple("pearlescent_froglight");
    public static final Item SHEEP_SPAWN_EGG = register("sheep_spawn_egg", new SpawnEggItem(EntityType.SHEEP, new Item.Properties()));

    static {
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
            // Wool too is a plain item here, not a block item as in Minecraft.
            simple(color.getName() + "_wool");
        }
    }

    private Items() {
    }

    private static Item simple(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }

    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }
}
