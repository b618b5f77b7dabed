/*
 * Exercises the Ars Nouveau integration against a live level. Recipes are added straight to the
 * level's recipe manager, JEI views are read from a JEI runtime started on that level, and pattern
 * transfers go into AE2 encoding terminals. Imbuement factories are placed per tier and driven by
 * ticking the level or clicking their screens. Each test builds its own level, so recipes and
 * blocks do not leak between tests.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import static com.example.mekanismmagic.integration.arsnouveau.client.ArsNouveauJeiIntegration.APPARATUS_RECIPE_TYPE;
import static net.minecraft.world.item.Items.BOOK;
import static net.minecraft.world.item.Items.BOW;
import static net.minecraft.world.item.Items.ELYTRA;
import static net.minecraft.world.item.Items.ENCHANTED_BOOK;
import static net.minecraft.world.item.Items.STONE;
import static net.minecraft.world.item.Items.TRIDENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.api.IMekanismMagicAutomation.PatternStack;
import com.example.mekanismmagic.client.screen.ImbuementFactoryScreen;
import com.example.mekanismmagic.integration.ae2.Ae2ImbuementPatternEncoding;
import com.example.mekanismmagic.integration.arsnouveau.ImbuementFactoryBlockEntity.SourceMode;
import com.example.mekanismmagic.integration.arsnouveau.client.ArsApparatusJeiCategory;
import com.example.mekanismmagic.integration.common.recipe.InputUse;
import com.hollingsworth.arsnouveau.common.crafting.recipes.EnchantingApparatusRecipe;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import appeng.api.stacks.GenericStack;
import appeng.menu.me.items.PatternEncodingTermMenu;

import java.util.Arrays;
import java.util.List;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.inventory.IInventorySlot;
import mekanism.common.tier.FactoryTier;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.library.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class ArsNouveauMachinesTest {
    private final ServerLevel level = TestGame.host().createLevel();
    private final ServerPlayer player = new ServerPlayer(level, "crafter");

    private void add(String id, Recipe<?> recipe) {
        // All test recipes share the test namespace; adding the same id again changes what is
        // registered under it, which one test uses to make an earlier JEI view stale.
        level.getRecipeManager().addRecipe(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("test", id), recipe));
    }

    /** A book on the reagent slot, two stones and a bow on the pedestals. */
    private void addApparatus(String id, Item result) {
        // Every apparatus recipe built here has the same inputs and costs 500 source, so two of
        // them conflict on their inputs.
        add(id, new EnchantingApparatusRecipe(Ingredient.of(BOOK), new ItemStack(result), List.of(Ingredient.of(STONE), Ingredient.of(BOW), Ingredient.of(STONE)), 500));
    }

    /** Stone becomes the result while a book and the other catalyst sit in the factory. */
    private void addImbuement(String id, Item result, Item catalyst) {
        add(id, new ImbuementFactoryRecipe(Ingredient.of(STONE), new ItemStack(result), List.of(Ingredient.of(BOOK), Ingredient.of(catalyst)), 300));
    }

    private static Item shown(JeiRuntime.Layout slots, String name) {
        // A missing slot or empty display gives the empty stack's item, so the comparison fails
        // cleanly instead of throwing.
        return slots.findSlotByName(name).flatMap(IRecipeSlotView::getDisplayedItemStack).orElse(ItemStack.EMPTY).getItem();
    }

    private String transfer(PatternEncodingTermMenu terminal, ArsApparatusJeiData view, JeiRuntime jei, JeiRuntime.Layout slots) {
        IRecipeTransferError error = jei.transfer(terminal, APPARATUS_RECIPE_TYPE, view, slots, player, true);
        // A null error means the transfer went through; otherwise the message text is returned so
        // tests can compare it.
        return error == null ? null : ((JeiRuntime.TransferError) error).message().getString();
    }

    private static GenericStack ae2(Item item) {
        return GenericStack.fromItemStack(new ItemStack(item));
    }

    private ImbuementFactoryBlockEntity placeFactory(FactoryTier tier) {
        // Each tier's factory goes at x equal to the tier's ordinal, so factories of different
        // tiers never replace each other.
        BlockPos pos = new BlockPos(tier.ordinal(), 64, 0);
        level.setBlock(pos, ArsNouveauRegistries.IMBUEMENT_FACTORY_BLOCKS.get(tier).get().defaultBlockState(), 3);
        return (ImbuementFactoryBlockEntity) level.getBlockEntity(pos);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void jeiShowsTheExactRecipeAndAe2EncodesItsGroupedInputs() {
        addApparatus("binding", ENCHANTED_BOOK);
        JeiRuntime jei = TestGame.host().startJei(level);
        ArsApparatusJeiData view = jei.getRecipes(APPARATUS_RECIPE_TYPE).getFirst();
        JeiRuntime.Layout slots = jei.layout(APPARATUS_RECIPE_TYPE, view);
        // JEI lays out the reagent, the three pedestals in recipe order, and the output under
        // fixed slot names.
        assertEquals(List.of(BOOK, STONE, BOW, STONE, ENCHANTED_BOOK),
                List.of("reagent", "pedestal_0", "pedestal_1", "pedestal_2", "output").stream().map(name -> shown(slots, name)).toList());

        PatternEncodingTermMenu terminal = new PatternEncodingTermMenu(4, 1);
        assertNull(transfer(terminal, view, jei, slots));
        // The two stone pedestals are merged into one stack of two, so the three distinct inputs
        // fill three of the terminal's four input slots and the last stays null.
        assertEquals(Arrays.asList(ae2(BOOK), GenericStack.fromItemStack(new ItemStack(STONE, 2)), ae2(BOW), null), Arrays.asList(terminal.getProcessingInputSlots()));
        assertEquals(ae2(ENCHANTED_BOOK), terminal.getProcessingOutputSlots()[0]);
        // A terminal with two input slots cannot hold three distinct inputs, so the transfer is
        // refused with a message.
        assertEquals("The pattern terminal has too few slots", transfer(new PatternEncodingTermMenu(2, 1), view, jei, slots));
    }

    @Test
    void aShadowedRecipeShowsOnlyAReferenceOutputAndAStaleOneNoLongerTransfers() {
        addApparatus("binding", ENCHANTED_BOOK);
        // Both recipes take the same inputs. The second one's view is therefore shadowed: it shows
        // only a render-only reference output, draws a note and its source cost, and refuses
        // transfer.
        addApparatus("shadowed", TRIDENT);
        JeiRuntime jei = TestGame.host().startJei(level);
        ArsApparatusJeiData current = jei.getRecipes(APPARATUS_RECIPE_TYPE).get(0);
        ArsApparatusJeiData shadowed = jei.getRecipes(APPARATUS_RECIPE_TYPE).get(1);
        JeiRuntime.Layout reference = jei.layout(APPARATUS_RECIPE_TYPE, shadowed);
        assertTrue(reference.findSlotByName("output").isEmpty());
        assertEquals(RecipeIngredientRole.RENDER_ONLY, reference.findSlotByName("output_reference").orElseThrow().getRole());
        assertEquals(TRIDENT, shown(reference, "output_reference"));
        GuiGraphics graphics = new GuiGraphics();
        new ArsApparatusJeiCategory(jei).draw(shadowed, reference, graphics, 0, 0);
        assertEquals(List.of("Output depends on the input", "Source: 500"), graphics.drawnText);
        assertEquals("Pick exact inputs first", transfer(new PatternEncodingTermMenu(9, 1), shadowed, jei, reference));

        // The layout is taken before the binding recipe is re-added, so the transfer sees a view
        // whose recipe no longer makes that output.
        JeiRuntime.Layout exact = jei.layout(APPARATUS_RECIPE_TYPE, current);
        addApparatus("binding", ENCHANTED_BOOK);
        assertEquals("The recipe no longer makes this output", transfer(new PatternEncodingTermMenu(9, 1), current, jei, exact));
    }

    @Test
    void aPatternMatchesOnlyWhenTheMachineWouldConsumeItExactly() {
        addApparatus("binding", ENCHANTED_BOOK);
        List<PatternStack> book = List.of(new PatternStack(new ItemStack(ENCHANTED_BOOK), 1));
        List<PatternStack> inputs = List.of(new PatternStack(new ItemStack(BOOK), 1), new PatternStack(new ItemStack(STONE), 2), new PatternStack(new ItemStack(BOW), 1));
        // A book, two stones and a bow give exactly one enchanted book, so the pattern matches.
        // Asking for two books, or giving two stone entries in place of the bow, does not.
        assertTrue(ArsApparatusRecipeViews.matchesPattern(level, inputs, book));
        assertFalse(ArsApparatusRecipeViews.matchesPattern(level, inputs, List.of(new PatternStack(new ItemStack(ENCHANTED_BOOK), 2))));
        assertFalse(ArsApparatusRecipeViews.matchesPattern(level, List.of(inputs.get(0), inputs.get(1), inputs.get(1)), book));

        ItemStackHandler slots = new ItemStackHandler(9);
        slots.setStackInSlot(0, new ItemStack(BOOK, 2));
        slots.setStackInSlot(3, new ItemStack(STONE));
        slots.setStackInSlot(2, new ItemStack(BOW));
        // With two books in the reagent slot and only one stone, no apparatus recipe is found.
        assertTrue(ArsNouveauRecipeBridge.findApparatusRecipe(level, slots, 0, 9).isEmpty());
        slots.setStackInSlot(0, new ItemStack(BOOK));
        slots.setStackInSlot(8, new ItemStack(STONE));
        // Once the reagent is one book and a second stone sits in slot 8, the match takes one item
        // from each of slots 0, 2, 3 and 8, listed in slot order.
        assertEquals(List.of(new InputUse(0, 1), new InputUse(2, 1), new InputUse(3, 1), new InputUse(8, 1)),
                ArsNouveauRecipeBridge.findApparatusRecipe(level, slots, 0, 9).orElseThrow().inputs());
    }

    /** The player uses the factory, which opens its screen. */
    private ImbuementFactoryBlockEntity use(ImbuementFactoryBlockEntity factory) {
        // Uses the factory's own block state at its position, so it opens the menu and screen for
        // that exact factory.
        factory.getBlockState().useWithoutItem(level, player, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, factory.getBlockPos(), false));
        return factory;
    }

    /** Clicks the open screen's control at (x, y) of its image after drawing a frame. */
    private static boolean click(int x, int y, int button) {
        ImbuementFactoryScreen screen = (ImbuementFactoryScreen) Minecraft.getInstance().screen;
        // A frame is drawn first so the screen's controls are laid out; the click lands one pixel
        // inside the control's top-left corner.
        screen.render(new GuiGraphics(), 0, 0, 0);
        return screen.mouseClicked(screen.getLeft() + x + 1, screen.getTop() + y + 1, button);
    }

    @Test
    void theFactoryScreenControlsDriveItsModesPagesAndSelections() {
        addImbuement("bow", BOW, BOOK);
        addImbuement("trident", TRIDENT, ELYTRA);
        ImbuementFactoryBlockEntity factory = use(placeFactory(FactoryTier.BASIC));
        factory.getInventorySlots(null).get(6).setStack(new ItemStack(BOOK));
        click(152, 32, 0);
        // Clicking the control at (152, 32) turns off the source mode of the up face.
        assertEquals(SourceMode.DISABLED, factory.sourceMode(Direction.UP));
        click(152, 32, 1);
        click(140, 32, 0);
        click(8, 44, 0);
        // After the right and left clicks on the face buttons and the click at (8, 44), the down
        // face takes source input while the up and east faces stay disabled; a right click at (8,
        // 44) then sets the up face back to input.
        assertEquals(List.of(SourceMode.INPUT, SourceMode.DISABLED, SourceMode.DISABLED),
                List.of(factory.sourceMode(Direction.DOWN), factory.sourceMode(Direction.UP), factory.sourceMode(Direction.EAST)));
        click(8, 44, 1);
        assertEquals(SourceMode.INPUT, factory.sourceMode(Direction.UP));

        player.containerMenu.setCarried(new ItemStack(STONE));
        click(56, 13, 0);
        // A carried stone clicked onto the slot at (56, 13) lands in the factory's first inventory
        // slot, the input.
        assertEquals(STONE, factory.getInventorySlots(null).getFirst().getStack().getItem());
        // 24 catalyst slots: the second page holds eight, so its ninth control is hidden.
        List<Slot> catalysts = player.containerMenu.slots.subList(42, 66);
        click(8, 32, 0);
        // Paging forward deactivates the first page's slots and activates the second page's,
        // starting at catalyst index 16.
        assertEquals(List.of(1, false, true), List.of(factory.catalystPage(), catalysts.get(0).isActive(), catalysts.get(16).isActive()));
        assertFalse(click(20, 44, 0));
        click(116, 32, 0);
        click(20, 32, 0);
        // After the clicks at (116, 32) and (20, 32), both catalyst-identifier recipes are
        // offered.
        assertEquals(2, factory.catalystIdentifierRecipeCount());
        assertTrue(click(220, 100, 0));
        // Selecting the entry at (220, 100) picks the trident recipe, and the click at (128, 32)
        // clears the selection again.
        assertEquals(TRIDENT, factory.selectedRecipe().output().getItem());
        assertFalse(click(232, 100, 0));
        click(128, 32, 0);
        assertNull(factory.selectedRecipe());
        assertFalse(click(208, 100, 0));
        assertEquals(8, player.containerMenu.slots.getFirst().x);
        use(placeFactory(FactoryTier.ULTIMATE));
        // The ultimate tier's screen is wider, so the menu's first slot moves from x 8 to x 26.
        assertEquals(26, player.containerMenu.slots.getFirst().x);
    }

    @Test
    void aProcessWaitsForSourceAndItsCatalystsThenFinishesSpendingTheSource() {
        addImbuement("bow", BOW, BOOK);
        ImbuementFactoryBlockEntity factory = placeFactory(FactoryTier.BASIC);
        List<IInventorySlot> slots = factory.getInventorySlots(null);
        slots.get(6).setStack(new ItemStack(BOOK));
        factory.selectCatalystIdentifier(0);
        slots.get(0).setStack(new ItemStack(STONE, 2));
        factory.getEnergyContainer().insert(100_000, Action.EXECUTE, AutomationType.EXTERNAL);
        // With energy and inputs but no source, 300 ticks give no progress and no energy use.
        tick(300);
        assertEquals(List.of(0.0, 0L), List.of(factory.getScaledProgress(100, 0), factory.getLastUsage()));
        // Cycling the north face disables it, so it exposes no source capability, while the south
        // face still accepts all 500.
        factory.cycleSourceMode(Direction.NORTH.ordinal());
        assertNull(level.getCapability(CapabilityRegistry.SOURCE_CAPABILITY, factory.getBlockPos(), Direction.NORTH));
        assertEquals(500, level.getCapability(CapabilityRegistry.SOURCE_CAPABILITY, factory.getBlockPos(), Direction.SOUTH).receiveSource(500, false));

        tick(100);
        assertEquals(50, factory.getScaledProgress(100, 0));
        // Halfway through the work the progress reads 50 and the last tick used 200 energy.
        assertEquals(200, factory.getLastUsage());
        slots.get(6).setStack(ItemStack.EMPTY);
        tick(100);
        // Removing the book catalyst halts the process and resets both its progress and its energy
        // use to zero.
        assertEquals(List.of(0.0, 0L), List.of(factory.getScaledProgress(100, 0), factory.getLastUsage()));
        // Only executed internal draws are metered, and nothing outside may pull energy out.
        assertEquals(0, factory.getEnergyContainer().extract(50, Action.EXECUTE, AutomationType.EXTERNAL));
        factory.getEnergyContainer().extract(50, Action.SIMULATE, AutomationType.INTERNAL);
        level.tick();
        assertEquals(0, factory.getLastUsage());
        slots.get(6).setStack(new ItemStack(BOOK));
        tick(200);
        assertTrue(ItemStack.matches(new ItemStack(BOW), slots.get(3).getStack()));
        // When the process finishes, a bow is in output slot 3 and one of the two stones remains;
        // 300 of the 500 source was spent, leaving 200.
        assertEquals(List.of(1, 200), List.of(slots.get(0).getStack().getCount(), factory.getSource()));
        ImbuementFactoryBlockEntity loaded = placeFactory(FactoryTier.ADVANCED);
        loaded.getInventorySlots(null).get(10).setStack(new ItemStack(BOOK));
        // Loading the saved data into an advanced factory carries over the source, the disabled
        // north face and the selected bow recipe.
        loaded.loadWithComponents(factory.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(List.of(200, SourceMode.DISABLED, BOW), List.of(loaded.getSource(), loaded.sourceMode(Direction.NORTH), loaded.selectedRecipe().output().getItem()));
        tick(200);
        // After 200 more ticks the original factory still holds one stone and shows no progress.
        assertEquals(List.of(1, 0.0), List.of(slots.get(0).getStack().getCount(), factory.getScaledProgress(100, 0)));
    }

    @Test
    void ae2EncodesAnIdentifierImbuementAsItsInputChoicesAndTheIdentifier() {
        Ingredient input = Ingredient.of(new ItemStack(STONE, 4), new ItemStack(BOW));
        // Each choice in the input ingredient becomes a single-item AE2 stack whatever its stack
        // size, and the identifier is added as its own entry with count 1.
        assertEquals(List.of(List.of(ae2(STONE), ae2(BOW)), List.of(ae2(BOOK))),
                Ae2ImbuementPatternEncoding.encodingInputs(new ArsNouveauRecipeBridge.IdentifierImbuementJeiData(input, new ItemStack(BOOK, 3))));
        // An empty identifier adds no entry, leaving only the input choices.
        assertEquals(List.of(List.of(ae2(STONE), ae2(BOW))),
                Ae2ImbuementPatternEncoding.encodingInputs(new ArsNouveauRecipeBridge.IdentifierImbuementJeiData(input, ItemStack.EMPTY)));
    }
}
