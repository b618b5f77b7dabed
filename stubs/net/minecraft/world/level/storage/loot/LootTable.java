// Stand-in for Minecraft's LootTable, read from plain JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public record LootTable(LootContextParamSet getParamSet, List<List<Item>> rolls) {
    public static final LootTable EMPTY = new LootTable(LootContextParamSets.ALL_PARAMS, List.of());

    /** Each roll is one pool's entries, each listed once per point of weight. */
    public static LootTable parse(JsonObject json) {
        List<List<Item>> rolls = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("pools")) {
            JsonObject pool = element.getAsJsonObject();
            List<Item> entries = new ArrayList<>();
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                entries.addAll(Collections.nCopies(item.has("weight") ? item.get("weight").getAsInt() : 1,
                        item.get("type").getAsString().equals("minecraft:empty") ? Items.AIR
                                : BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(item.get("name").getAsString())).orElseThrow()));
            }
            // rolls must be a plain number here, while Minecraft also accepts number providers
            // such as uniform ranges.
            rolls.addAll(Collections.nCopies(pool.get("rolls").getAsInt(), entries));
        }
        return new LootTable(LootContextParamSets.byName(json.has("type") ? json.get("type").getAsString() : ""), rolls);
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        for (List<Item> entries : rolls) {
            // One item per roll with a count of one, while Minecraft's tables also apply the
            // functions and conditions that parse ignores.
            ItemStack stack = new ItemStack(entries.get(params.getLevel().random.nextInt(entries.size())));
            if (!stack.isEmpty()) {
                items.add(stack);
            }
        }
        return items;
    }
}
