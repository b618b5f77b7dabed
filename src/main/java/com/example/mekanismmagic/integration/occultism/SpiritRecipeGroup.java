/*
 * Sorts spirit recipes into display categories for JEI. Each constant holds an id path, a
 * translation-key suffix and a vanilla item path for its icon. classify picks a group from the
 * recipe type, and for spirit trades also from the spirit's normalized job id. partition buckets a
 * whole list by that choice, and displayId builds a per-recipe id from the group, the recipe id,
 * the spirit tier and the job.
 */
package com.example.mekanismmagic.integration.occultism;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public enum SpiritRecipeGroup {
    CRUSHING("spirit_crushing", "crusher", "iron_pickaxe"),
    CRYSTALLIZING("spirit_crystallizing", "crystallizer", "amethyst_shard"),
    SMELTING("spirit_smelting", "smelter", "furnace"),
    OTHERROCK_TRADER("spirit_trade_otherrock", "otherrock_trader", "cobblestone"),
    OTHERSTONE_TRADER("spirit_trade_otherstone", "otherstone_trader", "stone"),
    SAPLING_TRADER("spirit_trade_saplings", "sapling_trader", "oak_sapling"),
    GAMBLER("spirit_gambler", "gambler", "emerald"),
    SPIRIT_FIRE("spirit", "spirit_fire", "blaze_powder"),
    OTHER("spirit_other", "other", "book");

    private final String path;
    private final String titleKey;
    private final String iconPath;

    SpiritRecipeGroup(String path, String key, String iconPath) {
        this.path = path;
        // For example, CRUSHING gets the key jei.mekanism_magic.spirit_job.crusher.
        this.titleKey = "jei.mekanism_magic.spirit_job." + key;
        this.iconPath = iconPath;
    }

    public String path() { return path; }
    public String titleKey() { return titleKey; }
    public ResourceLocation id() {
        return ResourceLocation.fromNamespaceAndPath("mekanism_magic", path);
    }
    /**
     * The icon always resolves in the minecraft namespace, such as minecraft:iron_pickaxe for
     * CRUSHING.
     */
    public ResourceLocation iconId() {
        return ResourceLocation.withDefaultNamespace(iconPath);
    }

    public static SpiritRecipeGroup classify(OccultismRecipeBridge.SpiritJeiData recipe) {
        // The spirit's job is looked up only for spirit_trade, the one type whose group depends on
        // it; every other type passes an empty job id.
        String jobId = "spirit_trade".equals(recipe.recipeType())
                ? OccultismRecipeBridge.spiritJobId(recipe.spirit()) : "";
        return classify(recipe.recipeType(), jobId);
    }

    public static SpiritRecipeGroup classify(String recipeType, String jobId) {
        // A null type, an unknown type and a trade job that matches none of the listed ids all
        // fall into OTHER.
        if (recipeType == null) return OTHER;
        return switch (recipeType) {
            case "crushing" -> CRUSHING;
            case "crystallize" -> CRYSTALLIZING;
            case "smelting", "blasting", "smoking", "campfire_cooking" -> SMELTING;
            case "spirit_fire" -> SPIRIT_FIRE;
            // The normalized job id is compared against full namespaced strings, so a bare path
            // without the occultism namespace lands in OTHER.
            case "spirit_trade" -> switch (OccultismSpiritJobPolicy.normalizeJobId(jobId)) {
                case "occultism:trader_otherrock" -> OTHERROCK_TRADER;
                case "occultism:trader_otherstone" -> OTHERSTONE_TRADER;
                case "occultism:trader_otherworld_saplings" -> SAPLING_TRADER;
                case "occultism:gambler" -> GAMBLER;
                default -> OTHER;
            };
            default -> OTHER;
        };
    }

    public static Map<SpiritRecipeGroup, List<OccultismRecipeBridge.SpiritJeiData>> partition(
            List<OccultismRecipeBridge.SpiritJeiData> recipes) {
        EnumMap<SpiritRecipeGroup, List<OccultismRecipeBridge.SpiritJeiData>> groups =
                new EnumMap<>(SpiritRecipeGroup.class);
        // Every constant is seeded with an empty list first, so the result has a key for every
        // group even when that group has no recipes, and the get in the loop never returns null.
        for (SpiritRecipeGroup group : values()) groups.put(group, new ArrayList<>());
        for (OccultismRecipeBridge.SpiritJeiData recipe : recipes) {
            groups.get(classify(recipe)).add(recipe);
        }
        // Each list is replaced by an immutable copy and the map itself is wrapped, so callers
        // can't change the result.
        groups.replaceAll((group, rows) -> List.copyOf(rows));
        return Collections.unmodifiableMap(groups);
    }

    /**
     * Example: a CRUSHING recipe occultism:crushing/iron_ore with a tier-2 spirit whose job is
     * occultism:crusher gives
     * mekanism_magic:spirit_view/spirit_crushing/occultism/crushing/iron_ore/tier_2/occultism/crusher.
     * A job id that fails to parse or has an empty path gives the suffix "unbound".
     */
    public static ResourceLocation displayId(OccultismRecipeBridge.SpiritJeiData recipe) {
        int tier = OccultismRecipeBridge.spiritTier(recipe.spirit());
        ResourceLocation job = ResourceLocation.tryParse(OccultismRecipeBridge.spiritJobId(recipe.spirit()));
        String jobPath = job == null || job.getPath().isEmpty()
                ? "unbound" : job.getNamespace() + "/" + job.getPath();
        return ResourceLocation.fromNamespaceAndPath("mekanism_magic",
                "spirit_view/" + classify(recipe).path + "/" + recipe.recipeId().getNamespace()
                        + "/" + recipe.recipeId().getPath() + "/tier_" + tier + "/" + jobPath);
    }
}
