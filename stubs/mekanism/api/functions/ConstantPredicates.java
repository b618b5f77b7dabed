// Stand-in for Mekanism's ConstantPredicates.
package mekanism.api.functions;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public final class ConstantPredicates {
    public static final Predicate<ItemStack> ITEM_EMPTY = ItemStack::isEmpty;

    private ConstantPredicates() {
    }

    public static <T> Predicate<T> alwaysTrue() {
        return value -> true;
    }

    public static <T, U> BiPredicate<T, U> alwaysFalseBi() {
        return (first, second) -> false;
    }
}
