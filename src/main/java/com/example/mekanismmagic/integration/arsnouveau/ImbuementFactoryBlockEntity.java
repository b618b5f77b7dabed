/*
 * Runs the imbuement factory. It holds the Source it takes in, the input mode of each side, eight
 * catalyst slots per process, and the player's chosen identifier slot and recipe. The identifier's
 * item picks, out of the level's imbuement recipes, those with a catalyst that accepts it.
 * selectedRecipe indexes that filtered list, and getRecipe lets a process run only that recipe.
 * Each cached recipe checks that the recipe is still the selected one, that every catalyst is in
 * some catalyst slot and that there is enough Source, and spends Source through the callback it is
 * given. Source enters only through the capability on INPUT sides.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.integration.common.energy.MeteredMachineEnergyContainer;
import com.hollingsworth.arsnouveau.api.source.ISourceCap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.factory.TileEntityFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The imbuement factory. The player picks an identifier among the catalyst slots and one of the
 * recipes it serves; each process runs that recipe while its catalysts are present, spending the
 * Source that the factory took in on its input sides.
 */
public final class ImbuementFactoryBlockEntity extends TileEntityFactory<ImbuementFactoryRecipe> {
    /**
     * The most Source the factory holds; the capability clamps writes to this.
     */
    public static final int SOURCE_CAPACITY = 10_000;

    /** Whether a side takes in the Source offered to it. */
    public enum SourceMode {
        DISABLED, INPUT
    }

    /**
     * Made for input and marks the tile changed through setChanged; getLastUsage reports its last
     * processing usage.
     */
    private final MeteredMachineEnergyContainer<ImbuementFactoryBlockEntity> energyContainer;
    /**
     * Kept in the order they were added, so an index here is the same one the identifier selection
     * and the pages use.
     */
    private final List<FactorySlot> catalystSlots = new ArrayList<>();
    /** One per side, in Direction order. */
    private final SourceMode[] sourceModes = new SourceMode[6];
    /**
     * Kept within 0 to SOURCE_CAPACITY: the capability clamps writes, and processing subtracts
     * only when enough is held.
     */
    private int source;
    private int catalystPage;
    /**
     * -1 means nothing is selected; selectedRecipe is an index into identifierRecipes(), and -1
     * there also means no recipe.
     */
    private int selectedCatalyst = -1;
    private int selectedRecipe = -1;

    public ImbuementFactoryBlockEntity(FactoryTier tier, Holder<Block> block, BlockPos pos, BlockState state) {
        super(tier, block, pos, state);
        // Every change to stored energy marks the tile as changed, so it is saved.
        energyContainer = MeteredMachineEnergyContainer.forInput(this, this::setChanged);
        // Every side starts by accepting Source.
        Arrays.fill(sourceModes, SourceMode.INPUT);
        // Eight catalyst slots per process.
        for (int slot = 0; slot < tier.processes * 8; slot++) {
            // The catalyst slots are added after the base factory's own slots, so they follow
            // those in the slot list.
            catalystSlots.add(addSlot());
        }
    }

    @Override
    public MeteredMachineEnergyContainer<ImbuementFactoryBlockEntity> getEnergyContainer() {
        return energyContainer;
    }

    @Override
    public long getLastUsage() {
        return energyContainer.getLastProcessingUsage();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("source", source);
        tag.putInt("selected_catalyst", selectedCatalyst);
        tag.putInt("selected_recipe", selectedRecipe);
        for (int side = 0; side < sourceModes.length; side++) {
            // Modes are saved by ordinal and read back through values(), so reordering
            // SourceMode's constants changes what saved tiles load as.
            tag.putInt("source_mode_" + side, sourceModes[side].ordinal());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        source = tag.getInt("source");
        selectedCatalyst = tag.getInt("selected_catalyst");
        selectedRecipe = tag.getInt("selected_recipe");
        for (int side = 0; side < sourceModes.length; side++) {
            sourceModes[side] = SourceMode.values()[tag.getInt("source_mode_" + side)];
        }
    }

    public void cycleSourceMode(int side) {
        cycleSourceMode(side, 1);
    }

    public void cycleSourceMode(int side, int direction) {
        // floorMod wraps in both directions: with two modes, going back one step from DISABLED
        // (ordinal 0) gives floorMod(-1, 2) = 1, which is INPUT.
        sourceModes[side] = SourceMode.values()[Math.floorMod(sourceModes[side].ordinal() + direction, SourceMode.values().length)];
        setChanged();
    }

    public void shiftAllSourceModes(int direction) {
        for (int side = 0; side < sourceModes.length; side++) {
            cycleSourceMode(side, direction);
        }
    }

    public SourceMode sourceMode(Direction side) {
        // Direction's ordinal is the index into sourceModes, so the array follows Direction's
        // order.
        return sourceModes[side.ordinal()];
    }

    public int getSource() {
        return source;
    }

    /** The Source capability on an input side, through which pipes and jars hand Source in; none elsewhere. */
    @Nullable
    public ISourceCap getSourceCapability(@Nullable Direction side) {
        // Each call returns a new view that reads and writes this tile's source field directly, so
        // values are never out of date.
        return side == null || sourceMode(side) != SourceMode.INPUT ? null : new ISourceCap() {
            @Override
            public int getSource() {
                return source;
            }

            @Override
            public int getSourceCapacity() {
                return SOURCE_CAPACITY;
            }

            @Override
            public void setSource(int amount) {
                // Writes out of range are clamped, for example 12000 becomes 10000 and -5 becomes
                // 0.
                source = Math.clamp(amount, 0, SOURCE_CAPACITY);
                setChanged();
            }

            @Override
            public void setMaxSource(int amount) {
            }

            @Override
            public boolean canExtract() {
                // Source can only enter the factory; taking it out through the capability always
                // returns 0.
                return false;
            }

            @Override
            public int extractSource(int amount, boolean simulate) {
                return 0;
            }
        };
    }

    /** Pages of 16 slots wrap around; the last may be part full. */
    public void cycleCatalystPage(int direction) {
        // The page count is the slot count divided by 16, rounded up: 24 slots give (24 + 15) / 16
        // = 2 pages, and +1 from page 1 wraps back to page 0.
        catalystPage = Math.floorMod(catalystPage + direction, (catalystSlots.size() + 15) / 16);
    }

    public int catalystPage() {
        return catalystPage;
    }

    public int catalystVisibleSlotCount() {
        // Returns the total number of catalyst slots.
        return catalystSlots.size();
    }

    /** The slot's item becomes the identifier, and the first recipe it serves the selected one. */
    public void selectCatalystIdentifier(int slot) {
        selectedCatalyst = slot;
        // Index 0 picks the first entry of identifierRecipes() for the newly chosen identifier.
        selectedRecipe = 0;
        setChanged();
    }

    public void clearCatalystIdentifierSelection() {
        selectedCatalyst = -1;
        selectedRecipe = -1;
        setChanged();
    }

    public int catalystIdentifierRecipeCount() {
        return identifierRecipes().size();
    }

    public void selectCatalystIdentifierRecipe(int index) {
        // The index is not checked here; selectedRecipe() returns null when it falls outside the
        // list.
        selectedRecipe = index;
        setChanged();
    }

    /** The level's recipes with a catalyst that takes the identifier. */
    private List<ImbuementFactoryRecipe> identifierRecipes() {
        // With no level, no selection or an empty identifier slot, the result is an empty list.
        ItemStack identifier = level == null || selectedCatalyst < 0 ? ItemStack.EMPTY : catalystSlots.get(selectedCatalyst).getStack();
        // Recipes keep the recipe manager's order, so an index means something only while the
        // identifier and the loaded recipes stay the same.
        return identifier.isEmpty() ? List.of() : level.getRecipeManager().getAllRecipesFor(ImbuementFactoryRecipe.TYPE).stream()
                .map(RecipeHolder::value).filter(recipe -> recipe.catalysts().stream().anyMatch(catalyst -> catalyst.test(identifier))).toList();
    }

    @Nullable
    public ImbuementFactoryRecipe selectedRecipe() {
        List<ImbuementFactoryRecipe> recipes = identifierRecipes();
        // An index that is too large or negative gives null, and then no process has a recipe.
        return selectedRecipe >= 0 && selectedRecipe < recipes.size() ? recipes.get(selectedRecipe) : null;
    }

    @Override
    @Nullable
    protected ImbuementFactoryRecipe getRecipe(FactorySlot input) {
        ImbuementFactoryRecipe recipe = selectedRecipe();
        // A process runs only when its input item matches the selected recipe; with nothing
        // selected, or another item in the slot, it has no recipe.
        return recipe != null && recipe.test(input.getStack()) ? recipe : null;
    }

    /** The recipe holds while it is the selected one and each catalyst sits in a catalyst slot. */
    @Override
    protected CachedRecipe<ImbuementFactoryRecipe> createNewCachedRecipe(ImbuementFactoryRecipe recipe, FactorySlot input, FactorySlot output) {
        // The recipe is compared to selectedRecipe() by identity, so a new selection or reloaded
        // recipe objects stop the cached recipe. The last callback spends the cost only when there
        // is enough and reports whether it did: with 250 Source and a cost of 100 it leaves 150
        // and returns true, and with 50 it returns false and leaves 50.
        return new SourceAwareImbuementCachedRecipe(recipe, () -> true, input, output,
                () -> recipe == selectedRecipe() && recipe.catalysts().stream()
                        .allMatch(catalyst -> catalystSlots.stream().anyMatch(slot -> catalyst.test(slot.getStack()))),
                () -> source >= recipe.sourceCost(), () -> {
                    boolean enough = source >= recipe.sourceCost();
                    source -= enough ? recipe.sourceCost() : 0;
                    return enough;
                });
    }
}
