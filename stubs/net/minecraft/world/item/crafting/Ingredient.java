// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        ItemStack[] kept = Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toArray(ItemStack[]::new);
        return kept.length == 0 ? EMPTY : new Ingredient(kept);
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        return of(stacks.toArray(ItemStack[]::new));
    }

    public ItemStack[] getItems() {
        return items.clone();
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An empty stack never matches, whereas Minecraft's empty ingredient matches an empty
        // stack.
        return stack != null && !stack.isEmpty() && Arrays.stream(items).anyMatch(item -> item.is(stack.getItem()));
    }
}
