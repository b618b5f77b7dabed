// Stand-in for JEI's runtime.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeTransferRegistration, IJeiHelpers,
        IGuiHelper, IRecipeTransferHandlerHelper, ISubtypeRegistration, IJeiRuntime, IIngredientManager {
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final List<IRecipeTransferHandler<?, ?>> transferHandlers = new ArrayList<>();
    private final Map<Item, ISubtypeInterpreter<ItemStack>> subtypes = new HashMap<>();
    private final Map<List<Object>, ItemStack> ingredients = new LinkedHashMap<>();

    public JeiRuntime(List<IModPlugin> plugins) {
        plugins.forEach(plugin -> plugin.registerItemSubtypes(this));
        BuiltInRegistries.ITEM.forEach(item -> addIngredientsAtRuntime(VanillaTypes.ITEM_STACK, List.of(new ItemStack(item))));
        plugins.forEach(plugin -> plugin.registerCategories(this));
        plugins.forEach(plugin -> plugin.registerRecipes(this));
        plugins.forEach(plugin -> plugin.registerRecipeTransferHandlers(this));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(this));
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        subtypes.put(item, interpreter);
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    private List<Object> uid(ItemStack stack) {
        ISubtypeInterpreter<ItemStack> interpreter = subtypes.get(stack.getItem());
        return Arrays.asList(stack.getItem(), interpreter == null ? null : interpreter.getSubtypeData(stack, UidContext.Ingredient));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        // Any type other than items gives an empty list in this stub, unlike JEI, which also lists
        // the other registered ingredient types such as fluids.
        return type == VanillaTypes.ITEM_STACK ? (Collection<V>) List.copyOf(ingredients.values()) : List.of();
    }

    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> added) {
        added.stream().map(ItemStack.class::cast).filter(stack -> !stack.isEmpty()).forEach(stack -> ingredients.putIfAbsent(uid(stack), stack));
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> removed) {
        removed.stream().map(ItemStack.class::cast).forEach(stack -> ingredients.remove(uid(stack)));
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            categories.put(category.getRecipeType(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) {
        return (graphics, x, y) -> graphics.renderItem(new ItemStack(item), x, y);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        if (!categories.containsKey(recipeType)) {
            throw new IllegalStateException("No recipe category is registered for " + recipeType);
        }
        recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
    }

    @Override
    public IRecipeTransferHandlerHelper getTransferHelper() {
        return this;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
        // The recipeType argument is dropped here; transfer matches on the handler's own
        // getRecipeType, whereas JEI files the handler under the type given here.
        transferHandlers.add(handler);
    }

    @Override
    public IRecipeTransferError createUserErrorWithTooltip(Component tooltipMessage) {
        return new TransferError(IRecipeTransferError.Type.USER_FACING, tooltipMessage);
    }

    @Override
    public IRecipeTransferError createInternalError() {
        return new TransferError(IRecipeTransferError.Type.INTERNAL, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    /** JEI's tabs, one for each category with recipes: its icon as drawn, then its title. */
    public List<String> tabs() {
        return categories.values().stream().filter(category -> !getRecipes(category.getRecipeType()).isEmpty()).map(category -> {
            GuiGraphics graphics = new GuiGraphics();
            category.getIcon().draw(graphics, 0, 0);
            return graphics.drawn.getFirst().content() + " " + category.getTitle().getString();
        }).toList();
    }

    /** Shows the recipe as JEI does when nothing is looked up. */
    @SuppressWarnings("unchecked")
    public <T> Layout layout(RecipeType<T> recipeType, T recipe) {
        Layout layout = new Layout();
        ((IRecipeCategory<T>) categories.get(recipeType)).setRecipe(layout, recipe, new IFocusGroup() {
            @Override
            public boolean isEmpty() {
                return true;
            }

            @Override
            public Stream<IFocus<ItemStack>> getItemStackFocuses(RecipeIngredientRole role) {
                return Stream.empty();
            }
        });
        return layout;
    }

    /** The transfer button over an open menu; null when the recipe can move (or moved, with doTransfer). */
    @Nullable
    @SuppressWarnings("unchecked")
    public <R> IRecipeTransferError transfer(AbstractContainerMenu menu, RecipeType<R> recipeType, R recipe, IRecipeSlotsView slots, Player player,
            boolean doTransfer) {
        for (IRecipeTransferHandler<?, ?> handler : transferHandlers) {
            if (handler.getRecipeType().equals(recipeType) && handler.getContainerClass().isInstance(menu)) {
                // maxTransfer is always false in this stub; JEI passes true when the player
                // shift-clicks the transfer button.
                return ((IRecipeTransferHandler<AbstractContainerMenu, R>) handler).transferRecipe(menu, recipe, slots, player, false, doTransfer);
            }
        }
        return createInternalError();
    }

    public record TransferError(IRecipeTransferError.Type getType, @Nullable Component message) implements IRecipeTransferError {
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        private final List<Slot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role);
            slots.add(slot);
            return slot;
        }

        @Override
        public IRecipeSlotBuilder addInvisibleIngredients(RecipeIngredientRole role) {
            // This slot is not kept in the layout, so getSlotViews and findSlotByName never return
            // it; JEI keeps invisible ingredients for lookups while not drawing them.
            return new Slot(role);
        }

        /**
         * Linked slots stay independent in this stub; in JEI they cycle through their ingredients
         * together.
         */
        @Override
        public void createFocusLink(IRecipeSlotBuilder... linked) {
        }

        @Override
        public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
            return slots.stream().filter(slot -> slot.role == role).map(IRecipeSlotView.class::cast).toList();
        }

        @Override
        public Optional<IRecipeSlotView> findSlotByName(String slotName) {
            return slots.stream().filter(slot -> slotName.equals(slot.name)).map(IRecipeSlotView.class::cast).findFirst();
        }
    }

    private static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        private final RecipeIngredientRole role;
        private final List<ItemStack> stacks = new ArrayList<>();
        private @Nullable String name;

        private Slot(RecipeIngredientRole role) {
            this.role = role;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setSlotName(String slotName) {
            name = slotName;
            return this;
        }

        @Override
        public IRecipeSlotBuilder addRichTooltipCallback(BiConsumer<IRecipeSlotView, List<Component>> callback) {
            // The callback is dropped, so no tooltip lines are built here, unlike JEI, which calls
            // it when the slot's tooltip is shown.
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // No slot background is drawn in this stub, here or in setOutputSlotBackground; JEI
            // draws one for each.
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }

        @Override
        public Optional<String> getSlotName() {
            return Optional.ofNullable(name);
        }

        @Override
        public Optional<ItemStack> getDisplayedItemStack() {
            return stacks.stream().filter(stack -> !stack.isEmpty()).findFirst();
        }
    }
}
