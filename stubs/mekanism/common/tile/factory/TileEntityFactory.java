// Stand-in for Mekanism's TileEntityFactory.
package mekanism.common.tile.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import mekanism.api.inventory.IInventorySlot;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.api.recipes.cache.CachedRecipe.OperationTracker;
import mekanism.api.recipes.cache.CachedRecipe.OperationTracker.RecipeError;
import mekanism.api.recipes.ingredients.InputIngredient;
import mekanism.api.recipes.inputs.IInputHandler;
import mekanism.api.recipes.outputs.IOutputHandler;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.interfaces.ISideConfiguration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class TileEntityFactory<RECIPE> extends TileEntityMekanism implements ISideConfiguration {
    public static final int TICKS_REQUIRED = 200;
    public final FactoryTier tier;
    private final List<FactorySlot> slots = new ArrayList<>();
    private final List<CachedRecipe<RECIPE>> cachedRecipes;
    private boolean active;

    protected TileEntityFactory(FactoryTier tier, Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
        this.tier = tier;
        for (int slot = 0; slot < 2 * tier.processes; slot++) {
            addSlot();
        }
        cachedRecipes = new ArrayList<>(Collections.nCopies(tier.processes, null));
    }

    protected final FactorySlot addSlot() {
        FactorySlot slot = new FactorySlot();
        slots.add(slot);
        return slot;
    }

    /** The same on every side: each process's input slot, then each one's output slot, then the machine's own. */
    public List<IInventorySlot> getInventorySlots(@Nullable Direction side) {
        return Collections.unmodifiableList(slots);
    }

    @Override
    public TileComponentConfig getConfig() {
        return new TileComponentConfig(List.of(TransmissionType.ENERGY, TransmissionType.ITEM));
    }

    public abstract MachineEnergyContainer<?> getEnergyContainer();

    public abstract long getLastUsage();

    @Nullable
    protected abstract RECIPE getRecipe(FactorySlot input);

    protected abstract CachedRecipe<RECIPE> createNewCachedRecipe(RECIPE recipe, FactorySlot input, FactorySlot output);

    @Override
    protected void onUpdateServer() {
        active = false;
        for (int process = 0; process < tier.processes; process++) {
            CachedRecipe<RECIPE> cached = cachedRecipes.get(process);
            if (cached == null || !cached.isInputValid()) {
                RECIPE recipe = getRecipe(slots.get(process));
                cached = recipe == null ? null : createNewCachedRecipe(recipe, slots.get(process), slots.get(tier.processes + process))
                        .setEnergyRequirements(getEnergyContainer()::getEnergyPerTick, getEnergyContainer()).setRequiredTicks(() -> TICKS_REQUIRED);
                cachedRecipes.set(process, cached);
            }
            active |= cached != null && cached.process();
        }
    }

    public boolean getActive() {
        return active;
    }

    public double getScaledProgress(int scale, int process) {
        CachedRecipe<RECIPE> cached = cachedRecipes.get(process);
        return cached == null ? 0 : (double) cached.getOperatingTicks() * scale / TICKS_REQUIRED;
    }

    public BooleanSupplier getWarningCheck(RecipeError error, int process) {
        return () -> cachedRecipes.get(process) != null && cachedRecipes.get(process).hasError(error);
    }

    /** An item slot; a process reads its input slot as its input handler and fills its output slot as its output handler. */
    public static final class FactorySlot implements IInventorySlot, IInputHandler<ItemStack>, IOutputHandler<ItemStack> {
        private ItemStack stack = ItemStack.EMPTY;

        @Override
        public ItemStack getStack() {
            return stack;
        }

        @Override
        public void setStack(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public ItemStack getInput() {
            return stack;
        }

        @Override
        public ItemStack getRecipeInput(InputIngredient<ItemStack> ingredient) {
            return stack.isEmpty() ? ItemStack.EMPTY : ingredient.getMatchingInstance(stack);
        }

        @Override
        public void use(ItemStack recipeInput, int operations) {
            stack.shrink(recipeInput.getCount() * operations);
        }

        @Override
        public void calculateOperationsCanSupport(OperationTracker tracker, ItemStack recipeInput, int usageMultiplier) {
            int perOperation = recipeInput.getCount() * usageMultiplier;
            limit(tracker, perOperation <= 0 ? 0 : stack.getCount() / perOperation, RecipeError.NOT_ENOUGH_INPUT);
        }

        @Override
        public void handleOutput(ItemStack output, int operations) {
            stack = output.copyWithCount(stack.getCount() + output.getCount() * operations);
        }

        @Override
        public void calculateOperationsCanSupport(OperationTracker tracker, ItemStack output) {
            int room = stack.isEmpty() || ItemStack.isSameItemSameComponents(stack, output)
                    ? output.getOrDefault(DataComponents.MAX_STACK_SIZE, 64) - stack.getCount() : 0;
            limit(tracker, room / output.getCount(), RecipeError.NOT_ENOUGH_OUTPUT_SPACE);
        }

        private static void limit(OperationTracker tracker, int operations, RecipeError error) {
            if (operations == 0) {
                tracker.addError(error);
            }
            tracker.updateOperations(operations);
        }
    }
}
