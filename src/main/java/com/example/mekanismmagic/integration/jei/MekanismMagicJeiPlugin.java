/*
 * JEI entry point. It registers categories, recipes and AE2 pattern transfer only for the mods
 * that are present, and keeps JEI's item list in step with the spawn eggs that rituals produce.
 * The egg list is built from the client level's ritual recipes, once when the runtime appears and
 * again on every recipe sync. Each time it is compared with the previous list, so only the
 * difference is added or removed through the ingredient manager.
 */
package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.integration.ModCompatibility;
import com.example.mekanismmagic.integration.ae2.Ae2ArsApparatusJeiTransfer;
import com.example.mekanismmagic.integration.ae2.Ae2RitualJeiTransfer;
import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusRecipeViews;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsApparatusJeiCategory;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsApparatusJeiReagents;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsNouveauJeiIntegration;
import com.example.mekanismmagic.integration.occultism.OccultismRecipeBridge;
import com.example.mekanismmagic.integration.occultism.SpiritRecipeGroup;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

/** The mod's JEI plugin: each category comes with its mod, AE2 pattern transfer with AE2. */
@JeiPlugin
public final class MekanismMagicJeiPlugin implements IModPlugin {
    public static final RecipeType<OccultismRecipeBridge.RitualJeiData> RITUAL_TYPE = new RecipeType<>(
            ResourceLocation.fromNamespaceAndPath(MekanismMagic.MODID, "ritual"), OccultismRecipeBridge.RitualJeiData.class);
    /** The ritual spawn egg variants in JEI's ingredient list, and that list while JEI runs. */
    private static List<ItemStack> ritualEggs = List.of();
    private static @Nullable IIngredientManager ingredients;

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath(MekanismMagic.MODID, "jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Lets JEI tell ritual spawn eggs apart by their data, so each egg variant can be its own
        // ingredient entry.
        registration.registerSubtypeInterpreter(MekanismMagic.RITUAL_SPAWN_EGG.get(), RitualSpawnEggSubtypeInterpreter.INSTANCE);
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        if (ModCompatibility.loaded("ars_nouveau")) {
            registration.addRecipeCategories(new ArsApparatusJeiCategory(registration.getJeiHelpers().getGuiHelper()));
        }
        if (ModCompatibility.loaded("occultism")) {
            registration.addRecipeCategories(new RitualJeiCategory(registration.getJeiHelpers().getGuiHelper()));
            // One category for each SpiritRecipeGroup value, each with its own recipe type from
            // SpiritJeiRecipeTypes.
            for (SpiritRecipeGroup group : SpiritRecipeGroup.values()) {
                registration.addRecipeCategories(new SpiritJeiCategory(registration.getJeiHelpers().getGuiHelper(), group));
            }
        }
    }

    /** JEI registers recipes again whenever they reload, so the cached reagents are dropped first. */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (ModCompatibility.loaded("ars_nouveau")) {
            ArsApparatusJeiReagents.clear();
            // Recipes are built from the client's current level, as is the egg list later.
            registration.addRecipes(ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE, ArsApparatusRecipeViews.recipes(Minecraft.getInstance().level));
        }
        if (ModCompatibility.loaded("occultism")) {
            Level level = Minecraft.getInstance().level;
            registration.addRecipes(RITUAL_TYPE, OccultismRecipeBridge.ritualJeiRecipes(level));
            // Spirit recipes are split by group, so each one is added under the type of its own
            // category.
            SpiritRecipeGroup.partition(OccultismRecipeBridge.spiritJeiRecipes(level))
                    .forEach((group, recipes) -> registration.addRecipes(SpiritJeiRecipeTypes.type(group), recipes));
        }
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Each transfer needs AE2 and also the mod whose recipes it moves.
        if (ModCompatibility.loaded("ae2") && ModCompatibility.loaded("ars_nouveau")) {
            Ae2ArsApparatusJeiTransfer.register(registration);
        }
        if (ModCompatibility.loaded("ae2") && ModCompatibility.loaded("occultism")) {
            Ae2RitualJeiTransfer.register(registration);
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        // ingredients is null only before the first runtime, so the recipe-sync listener is added
        // just once. It is also set before any reconcile runs, so reconcile always has a manager.
        if (ingredients == null) {
            NeoForge.EVENT_BUS.addListener(MekanismMagicJeiPlugin::onRecipesUpdated);
        }
        ingredients = runtime.getIngredientManager();
        // Cleared so that the reconcile below treats every current egg as new to this runtime's
        // list.
        ritualEggs = List.of();
        reconcileRitualEggs();
    }

    public static void onRecipesUpdated(RecipesUpdatedEvent event) {
        reconcileRitualEggs();
    }

    /** The eggs that rituals now make join JEI's list, and those no ritual makes any more leave it. */
    private static void reconcileRitualEggs() {
        if (ModCompatibility.loaded("occultism")) {
            Level level = Minecraft.getInstance().level;
            // The hints are built with an empty primary input and activation. A summoning's egg
            // therefore carries its job but no custom name.
            List<ItemStack> fresh = RitualSpawnEggJeiVariants.collect(OccultismRecipeBridge.ritualJeiRecipes(level).stream()
                    .map(recipe -> OccultismRecipeBridge.ritualJeiOutputHint(level, recipe)).toList());
            // Compares the last list with the fresh one. The field is updated only afterwards, so
            // the next call compares against what is shown now.
            RitualSpawnEggJeiVariants.reconcile(ingredients, ritualEggs, fresh);
            ritualEggs = fresh;
        }
    }
}
