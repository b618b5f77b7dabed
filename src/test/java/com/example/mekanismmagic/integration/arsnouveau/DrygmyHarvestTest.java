/*
 * Checks that a data-pack reload turns JSON rule files into Drygmy harvest rules and that
 * collecting from a herd yields the expected items and fluids. The one-time setup writes the rule
 * files, loot-table overrides and a raid-hero-gift data map into a temporary pack, reloads the
 * game data and keeps whatever the reload printed to standard error. Each test then builds mobs
 * from SNBT in the shared level, calls DrygmyHarvestCatalog.collect and compares item totals keyed
 * by registry path.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DrygmyHarvestTest {
    static final ServerLevel LEVEL = TestGame.host().createLevel();
    /**
     * Standard-error text captured during the reload; the first test counts rejection messages in
     * it.
     */
    static String log;

    @BeforeAll
    static void reload(@TempDir Path pack) throws Exception {
        // Three of the files are harvest rules, and bad.json (count 65, no item) is expected to be
        // rejected; the rest replace the cat morning gift and magma cube loot tables and map the
        // farmer profession to the test:farmer gift table.
        for (Map.Entry<String, String> file : Map.of(
                "test/drygmy_harvest/poppy.json", "{kind: 'item', entities: ['minecraft:sheep'], item: 'minecraft:poppy', count: 2, variant_keys: ['Color']}",
                "test/drygmy_harvest/water.json", "{kind: 'fluid', entities: ['minecraft:sheep'], fluid: 'minecraft:flowing_water', amount: 250, nbt: '{Sheared:1b}'}",
                "test/drygmy_harvest/bad.json", "{kind: 'item', entities: ['minecraft:sheep'], count: 65}",
                "minecraft/loot_table/gameplay/cat_morning_gift.json", "{type: 'minecraft:gift', pools: [{rolls: 1, entries: [{type: 'minecraft:item', name: 'minecraft:poppy'}]}]}",
                "minecraft/loot_table/entities/magma_cube.json", "{pools: [{rolls: 1, entries: [{type: 'minecraft:item', name: 'minecraft:ochre_froglight'}]}]}",
                "test/loot_table/farmer.json", "{type: 'minecraft:gift', pools: [{rolls: 1, entries: [{type: 'minecraft:item', name: 'minecraft:shears'}]}]}",
                "neoforge/data_maps/villager_profession/raid_hero_gifts.json", "{values: {'minecraft:farmer': {loot_table: 'test:farmer'}}}").entrySet()) {
            // Under the data pack layout data/<namespace>/<path>, "test/drygmy_harvest/poppy.json"
            // becomes the rule id test:poppy that the first test looks up.
            Path path = pack.resolve("data/" + file.getKey());
            // The temporary directory starts empty, so each file's parent folders must exist
            // before writing.
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
        TestGame.host().addDataPack(pack);
        // System.err is redirected only around reloadData, so the log holds nothing but reload
        // output; the auto-flushing PrintStream pushes each println into the buffer at once.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        TestGame.host().reloadData();
        System.setErr(err);
        log = out.toString();
    }

    /**
     * Creates a mob with the type's defaults in the shared level, then applies the SNBT on top, so
     * "{Color:3b}" changes only the sheep's colour.
     */
    static LivingEntity mob(EntityType<? extends LivingEntity> type, String snbt) {
        LivingEntity mob = type.create(LEVEL);
        mob.load(TagParser.parseTag(snbt));
        return mob;
    }

    /**
     * Sums stack counts per item path in a sorted map, so two poppy stacks of 6 become poppy=12;
     * namespaces are dropped.
     */
    static Map<String, Integer> items(DrygmyHarvestCatalog.Harvest harvest) {
        Map<String, Integer> items = new TreeMap<>();
        for (ItemStack stack : harvest.items()) {
            items.merge(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath(), stack.getCount(), Integer::sum);
        }
        return items;
    }

    @Test
    void reloadedRulesHarvestOncePerTypeAndVariant() {
        assertTrue(DrygmyHarvestCatalog.ruleIds().contains(ResourceLocation.parse("test:poppy")));
        assertFalse(DrygmyHarvestCatalog.ruleIds().contains(ResourceLocation.parse("test:bad")));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
        // exactly how often the message occurs: one occurrence gives two pieces, hence 1.
        assertEquals(1, log.split("Drygmy harvest test:bad skipped", -1).length - 1, log);

        // Two sheep share colour 3, the other two share colour 5, and only the last one is
        // sheared.
        List<LivingEntity> herd = List.of(mob(EntityType.SHEEP, "{Color:3b}"), mob(EntityType.SHEEP, "{Color:3b}"),
                mob(EntityType.SHEEP, "{Color:5b}"), mob(EntityType.SHEEP, "{Color:5b,Sheared:1b}"));
        // The expected totals fit a multiplier of 3: the poppy rule pays 2 per distinct colour, so
        // colours 3 and 5 give 2 × 2 × 3 = 12, and the water rule matches only the Sheared:1b
        // sheep, giving 250 × 3 = 750.
        DrygmyHarvestCatalog.Harvest harvest = DrygmyHarvestCatalog.collect(LEVEL, herd, List.of(), 3, true);
        Map<String, Integer> items = items(harvest);
        // The poppy rule's variant is the colour; dye and wool skip the sheared sheep.
        assertEquals(12, items.remove("poppy"));
        // One dye per colour group times 3; the sheared sheep adds no lime dye.
        assertEquals(3, items.remove("light_blue_dye"));
        assertEquals(3, items.remove("lime_dye"));
        // Wool totals may vary, so only their divisibility by 3 is checked, and nothing else may
        // remain in the map.
        assertTrue(items.remove("light_blue_wool") % 3 == 0 && items.remove("lime_wool") % 3 == 0 && items.isEmpty(), items.toString());
        assertEquals(1, harvest.fluids().size());
        // The rule names minecraft:flowing_water, yet the collected fluid is expected to be plain
        // WATER.
        assertEquals(Fluids.WATER, harvest.fluids().get(0).getFluid());
        assertEquals(750, harvest.fluids().get(0).getAmount());
        // With the last argument false, the same herd is expected to yield no fluid at all.
        assertTrue(DrygmyHarvestCatalog.collect(LEVEL, herd, List.of(), 1, false).fluids().isEmpty());
    }

    @Test
    void nativeKindsFollowTheirCreatures() {
        // The herd covers horned, baby and hornless goats, plain and effect-carrying mooshrooms, a
        // warm frog, a size-0 magma cube, two turtles, a sniffer, an owned standing cat and an
        // owned sitting cat, and baby, farmer and librarian villagers.
        List<LivingEntity> herd = List.of(mob(EntityType.GOAT, "{}"), mob(EntityType.GOAT, "{Age:-100}"),
                mob(EntityType.GOAT, "{HasLeftHorn:0b,HasRightHorn:0b}"), mob(EntityType.MOOSHROOM, "{}"),
                mob(EntityType.MOOSHROOM, "{stew_effects:[{id:'minecraft:night_vision',duration:100}]}"),
                mob(EntityType.FROG, "{variant:'minecraft:warm'}"), mob(EntityType.MAGMA_CUBE, "{Size:0}"),
                mob(EntityType.TURTLE, "{}"), mob(EntityType.TURTLE, "{}"), mob(EntityType.SNIFFER, "{}"),
                mob(EntityType.CAT, "{Owner:'x'}"), mob(EntityType.CAT, "{Owner:'x',Sitting:1b}"),
                mob(EntityType.VILLAGER, "{Age:-1}"), mob(EntityType.VILLAGER, "{VillagerData:{profession:'minecraft:farmer'}}"),
                mob(EntityType.VILLAGER, "{VillagerData:{profession:'minecraft:librarian'}}"));
        // The poppies come from the overridden cat morning gift table, the ochre froglight from
        // the overridden magma cube table and the shears from the farmer's data-mapped gift table.
        Map<String, Integer> items = items(DrygmyHarvestCatalog.collect(LEVEL, herd, List.of(new ItemStack(Items.WHEAT_SEEDS)), 1, true));
        // Turtle eggs vary from run to run, so the count is removed from the map and only its 1–4
        // range is checked.
        int eggs = items.remove("turtle_egg");
        assertTrue(eggs >= 1 && eggs <= 4);
        assertEquals(Map.of("goat_horn", 1, "mushroom_stew", 1, "suspicious_stew", 1, "ochre_froglight", 1, "poppy", 2, "shears", 1), items);
        // The librarian alone, with an empty list, is expected to give one wheat seed; in the full
        // call above, where wheat seeds were passed in the list, no seed appears.
        assertEquals(Map.of("wheat_seeds", 1), items(DrygmyHarvestCatalog.collect(LEVEL, herd.subList(14, 15), List.of(), 1, true)));
    }
}
