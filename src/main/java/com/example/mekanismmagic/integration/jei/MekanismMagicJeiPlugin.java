package com.example.mekanismmagic.integration.jei;

import com.example.mekanismmagic.integration.ModCompatibility;
import com.example.mekanismmagic.integration.ae2.Ae2ArsApparatusJeiTransfer;
import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusRecipeViews;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsApparatusJeiCategory;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsApparatusJeiReagents;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsNouveauJeiIntegration;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;

/** The mod's JEI plugin: each category comes with its mod, AE2 pattern transfer with AE2. */
@JeiPlugin
public final class MekanismMagicJeiPlugin implements IModPlugin {
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        if (ModCompatibility.loaded("ars_nouveau")) {
            registration.addRecipeCategories(new ArsApparatusJeiCategory(registration.getJeiHelpers().getGuiHelper()));
        }
    }

    /** JEI registers recipes again whenever they reload, so the cached reagents are dropped first. */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (ModCompatibility.loaded("ars_nouveau")) {
            ArsApparatusJeiReagents.clear();
            registration.addRecipes(ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE, ArsApparatusRecipeViews.recipes(Minecraft.getInstance().level));
        }
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        if (ModCompatibility.loaded("ae2") && ModCompatibility.loaded("ars_nouveau")) {
            Ae2ArsApparatusJeiTransfer.register(registration);
        }
    }
}
