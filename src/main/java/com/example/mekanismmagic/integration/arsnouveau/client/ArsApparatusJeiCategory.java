/*
 * Lays out and draws enchanting-apparatus recipes in JEI, with a reagent slot, an output slot and
 * pedestal slots around it. setRecipe takes the reagent candidates from the input focus, or from
 * the recipe's default reagents when no focus qualifies. It tries each candidate with the pedestal
 * representatives and shows a real output slot only when at least one pair resolves to an exact
 * result. Otherwise it shows a render-only reference output taken from the recipe. draw finds out
 * which case applies by looking up the OUTPUT_SLOT name that setRecipe gave the output slot.
 */
package com.example.mekanismmagic.integration.arsnouveau.client;

import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusJeiData;
import com.example.mekanismmagic.integration.arsnouveau.ArsApparatusRecipeViews;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauMachineConfig;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;
import com.example.mekanismmagic.integration.jei.MagicJeiCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public final class ArsApparatusJeiCategory extends MagicJeiCategory<ArsApparatusJeiData> {
	public static final String REAGENT_SLOT = "reagent";

	/**
	 * draw looks for a slot with this name to tell whether setRecipe resolved any exact result.
	 */
	public static final String OUTPUT_SLOT = "output";

	public ArsApparatusJeiCategory(IGuiHelper helper) {
		super(helper, ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE,
				Component.translatable("jei.mekanism_magic.apparatus"),
				helper.createDrawableItemLike(ArsNouveauRegistries.ENCHANTING_APPARATUS_PROCESSOR_BLOCK.asItem()), 180,
				110);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, ArsApparatusJeiData view, IFocusGroup focuses) {
		Level level = Minecraft.getInstance().level;
		List<Ingredient> pedestals = ArsApparatusRecipeViews.pedestalIngredients(view.recipe());
		// Focused input stacks are reduced to count 1 and empty ones are dropped, so later
		// comparisons and the resolver see single items.
		List<ItemStack> focused = focuses.getItemStackFocuses(RecipeIngredientRole.INPUT)
				.map(focus -> focus.getTypedValue().getIngredient()).filter(stack -> !stack.isEmpty())
				.map(stack -> stack.copyWithCount(1)).toList();
		List<ItemStack> pedestalRepresentatives = pedestals.stream().map(ArsApparatusJeiCategory::representative)
				.toList();
		// A focus that fits a pedestal ingredient but is not a valid reagent for this recipe is
		// removed, so looking up a pedestal item does not put it in the reagent slot.
		List<ItemStack> reagentFocuses = focused.stream()
				.filter(stack -> !isPedestalOnlyFocus(level, view, stack, pedestals)).toList();
		List<ItemStack> defaults = reagentFocuses.isEmpty()
				? ArsApparatusRecipeViews.defaultReagents(level, view.recipe())
				: List.of();
		// With no focus at all, the whole reagent index is added as invisible inputs, so a JEI
		// lookup on any of those items still lists this recipe.
		if (focuses.isEmpty()) {
			builder.addInvisibleIngredients(RecipeIngredientRole.INPUT).addItemStacks(
					ArsApparatusJeiReagents.indexReagents(level, view.recipe()));
		}
		List<ItemStack> reagents = new ArrayList<>();
		List<ItemStack> results = new ArrayList<>();
		// If isCurrent fails, both lists stay empty and the layout falls back to the render-only
		// reference output below.
		if (ArsApparatusRecipeViews.isCurrent(level, view)) {
			addVariants(level, view, reagentFocuses, pedestalRepresentatives, reagents, results);
			if (reagentFocuses.isEmpty()) {
				addVariants(level, view, defaults, pedestalRepresentatives, reagents, results);
			}
		}
		IRecipeSlotBuilder reagentSlot = input(builder.addInputSlot(34, 47)).setSlotName(REAGENT_SLOT)
				.addRichTooltipCallback((slot, tooltip) -> tooltip
						.add(Component.translatable("jei.mekanism_magic.apparatus.input_hint")));
		// No reagent resolved to a result: the reagent slot shows the focuses or the defaults, and
		// the reference output stays empty while no level is loaded.
		if (results.isEmpty()) {
			reagentSlot.addItemStacks(reagentFocuses.isEmpty() ? defaults : reagentFocuses);
			ItemStack expectedResult = level == null
					? ItemStack.EMPTY
					: view.recipe().getResultItem(level.registryAccess()).copy();
			output(builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 132, 47)).setSlotName("output_reference")
					.addItemStack(expectedResult)
					.addRichTooltipCallback(
							(slot, tooltip) -> tooltip.add(Component.translatable(
									"jei.mekanism_magic.apparatus.requires_input")));
		} else {
			reagentSlot.addItemStacks(reagents);
			IRecipeSlotBuilder outputSlot = output(builder.addOutputSlot(132, 47)).setSlotName(OUTPUT_SLOT)
					.addItemStacks(results).addRichTooltipCallback((slot, tooltip) -> tooltip
							.add(Component.translatable("jei.mekanism_magic.apparatus.exact_output")));
			// addVariants adds reagents and results in pairs, so entry n of the reagent slot
			// matches entry n of the output slot, and the link keeps them cycling together.
			builder.createFocusLink(reagentSlot, outputSlot);
		}
		for (int i = 0; i < pedestals.size(); i++) {
			// Skip the centre cell of the 3x3 grid.
			int visual = i < 4 ? i : i + 1;
			input(builder.addInputSlot(12 + visual % 3 * 22, 25 + visual / 3 * 22))
					.setSlotName("pedestal_" + i).addItemStack(pedestalRepresentatives.get(i));
			// The slot shows one representative, while the full ingredient is registered invisibly
			// so that any item it accepts finds this recipe.
			builder.addInvisibleIngredients(RecipeIngredientRole.INPUT).addIngredients(pedestals.get(i));
		}
	}

	@Override
	public void draw(ArsApparatusJeiData view, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX,
			double mouseY) {
		super.draw(view, slots, graphics, mouseX, mouseY);
		Minecraft minecraft = Minecraft.getInstance();
		if (slots.findSlotByName(OUTPUT_SLOT).isEmpty()) {
			graphics.drawWordWrap(minecraft.font,
					Component.translatable("jei.mekanism_magic.apparatus.requires_input"),
					86, 10, 88, 0xC98135);
		}
		graphics.drawString(minecraft.font,
				Component.translatable("jei.mekanism_magic.apparatus.source_cost",
						ArsNouveauMachineConfig.apparatusSourceCost(view.recipe().sourceCost())),
				8, 94, 0x7F9FAB, false);
	}

	@Override
	public ResourceLocation getRegistryName(ArsApparatusJeiData recipe) {
		return recipe.id();
	}

	/**
	 * Takes the first non-empty stack from the ingredient's item list that the ingredient itself
	 * accepts, at count 1, or EMPTY if none qualifies.
	 */
	private static ItemStack representative(Ingredient ingredient) {
		return Arrays.stream(ingredient.getItems()).filter(stack -> !stack.isEmpty())
				.filter(ingredient::test)
				.findFirst().map(stack -> stack.copyWithCount(1)).orElse(ItemStack.EMPTY);
	}

	/**
	 * True only when the stack matches some pedestal ingredient and isReagentType rejects it for
	 * this recipe.
	 */
	private static boolean isPedestalOnlyFocus(Level level, ArsApparatusJeiData view,
			ItemStack focus, List<Ingredient> pedestals) {
		return pedestals.stream().anyMatch(ingredient -> ingredient.test(focus)) && !ArsApparatusJeiReagents
				.isReagentType(level, view.recipe(), focus);
	}

	/**
	 * For each candidate not already present (same item and components), builds the inputs with
	 * the reagent first and then the pedestal representatives. A reagent and its result are
	 * appended together only when resolveExact returns a result, which keeps the two lists
	 * parallel.
	 */
	private static void addVariants(Level level, ArsApparatusJeiData view,
			List<ItemStack> reagentFocuses, List<ItemStack> pedestalRepresentatives,
			List<ItemStack> reagents, List<ItemStack> results) {
		for (ItemStack reagent : reagentFocuses) {
			if (reagents.stream().anyMatch(existing -> ItemStack.isSameItemSameComponents(existing, reagent))) {
				continue;
			}
			List<ItemStack> inputs = new ArrayList<>(pedestalRepresentatives.size() + 1);
			inputs.add(reagent.copyWithCount(1));
			inputs.addAll(pedestalRepresentatives);
			ArsApparatusRecipeViews.resolveExact(level, view, inputs).ifPresent(result -> {
				reagents.add(reagent.copyWithCount(1));
				results.add(result.copy());
			});
		}
	}
}
