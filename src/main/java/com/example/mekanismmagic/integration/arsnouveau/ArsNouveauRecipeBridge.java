package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.recipe.InputUse;
import com.hollingsworth.arsnouveau.api.ArsNouveauAPI;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ApparatusRecipeInput;
import com.hollingsworth.arsnouveau.common.crafting.recipes.IEnchantingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Where the mod's machines meet Ars Nouveau's recipes. */
public final class ArsNouveauRecipeBridge {
    private ArsNouveauRecipeBridge() {
    }

    public record ApparatusMatch(ResourceLocation id, List<InputUse> inputs, ItemStack output) {
    }

    /** An imbuement that takes an identifier item along with its input. */
    public record IdentifierImbuementJeiData(Ingredient input, ItemStack identifier) {
    }

    /**
     * The apparatus processor's search. The first item in firstSlot is the reagent and every other
     * item stands on a pedestal of its own, so a slot of two stones fills two pedestals. The first
     * recipe in the level's list that matches wins and takes every item.
     */
    public static Optional<ApparatusMatch> findApparatusRecipe(Level level, ItemStackHandler inventory, int firstSlot, int slotCount) {
        List<ItemStack> pedestals = new ArrayList<>();
        List<InputUse> uses = new ArrayList<>();
        for (int slot = firstSlot; slot < firstSlot + slotCount; slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.isEmpty()) {
                uses.add(new InputUse(slot, stack.getCount()));
                for (int unit = slot == firstSlot ? 1 : 0; unit < stack.getCount(); unit++) {
                    pedestals.add(stack.copyWithCount(1));
                }
            }
        }
        ApparatusRecipeInput input = new ApparatusRecipeInput(inventory.getStackInSlot(firstSlot).copyWithCount(1), pedestals, null);
        for (RecipeHolder<IEnchantingRecipe> holder : ArsNouveauAPI.getInstance().getEnchantingApparatusRecipes(level)) {
            if (holder.value().matches(input, level)) {
                ItemStack output = holder.value().assemble(input, level.registryAccess());
                return output.isEmpty() ? Optional.empty() : Optional.of(new ApparatusMatch(holder.id(), uses, output));
            }
        }
        return Optional.empty();
    }

    /** Recipes see the item and count of a physical input, not the data it carries. */
    public static ItemStack recipeInputView(ItemStack physical) {
        return physical.isEmpty() ? ItemStack.EMPTY : new ItemStack(physical.getItem(), physical.getCount());
    }
}
