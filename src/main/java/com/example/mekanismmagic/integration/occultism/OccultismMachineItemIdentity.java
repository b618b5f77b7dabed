/*
 * Recognises Occultism miner spirit items by their exact runtime class name and certain fixed
 * outputs by registry id, then builds display-ready copies for recipe views. normalizeMiner resets
 * a miner copy's spirit_name data component, and jeiIngredient applies it to ingredients that
 * contain a miner. jeiUnboundActivation swaps bound book-of-binding items for their unbound
 * registry counterparts. The class holds no state, and the miner and book methods hand back copies
 * or new stacks rather than editing the stacks they are given.
 */
package com.example.mekanismmagic.integration.occultism;

import java.util.Arrays;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Helpers for identifying and normalizing Occultism's mutable machine items. */
public final class OccultismMachineItemIdentity {
    /**
     * The check compares class names as strings, so it needs no compile-time link to the Occultism
     * class; only that exact class matches, not subclasses.
     */
    private static final String MINER_CLASS = "com.klikli_dev.occultism.common.item.spirit.MinerSpiritItem";
    private static final ResourceLocation SPIRIT_NAME = ResourceLocation.fromNamespaceAndPath("occultism", "spirit_name");
    /**
     * These paths count only under the occultism namespace.
     */
    private static final Set<String> STABLE_NAMED_OUTPUTS = Set.of(
            "knowledge_tablet", "ender_satchel", "infused_pickaxe", "dimensional_matrix",
            "satchel", "ritual_satchel_t1", "ritual_satchel_t2", "storage_remote",
            "iesnium_butcher_knife");

    private OccultismMachineItemIdentity() {}

    public static boolean isNativeMiner(ItemStack stack) {
        return stack != null && !stack.isEmpty()
                && MINER_CLASS.equals(stack.getItem().getClass().getName());
    }

    public static boolean isStableNamedOutput(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id.getNamespace().equals("occultism")
                && STABLE_NAMED_OUTPUTS.contains(id.getPath());
    }

    /** Renames only Occultism's known miner variants. */
    public static ItemStack normalizeMiner(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // The copy is taken before any check, so the caller's stack is never changed and a
        // non-miner also comes back as a copy.
        ItemStack result = stack.copy();
        if (!isNativeMiner(result)) {
            return result;
        }
        // The component type is looked up by id at runtime; when the lookup yields null, the copy
        // is returned with its name untouched.
        @SuppressWarnings("unchecked")
        DataComponentType<String> name = (DataComponentType<String>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(SPIRIT_NAME);
        if (name != null) {
            // The name comes from a fresh default instance of the same item; a null or blank
            // default falls back to "Mekanism Magic".
            String defaultName = result.getItem().getDefaultInstance().get(name);
            result.set(name, defaultName == null || defaultName.isBlank() ? "Mekanism Magic" : defaultName);
        }
        return result;
    }

    /**
     * The same ingredient instance is returned unless at least one of its stacks is a native
     * miner; then a new ingredient is built where miners are normalized and every other stack is
     * copied.
     */
    public static Ingredient jeiIngredient(Ingredient ingredient) {
        if (ingredient == null || ingredient.isEmpty()
                || Arrays.stream(ingredient.getItems()).noneMatch(OccultismMachineItemIdentity::isNativeMiner)) {
            return ingredient;
        }
        return Ingredient.of(Arrays.stream(ingredient.getItems())
                .map(OccultismMachineItemIdentity::normalizeMiner));
    }

    /**
     * For example, occultism:book_of_binding_bound_x becomes occultism:book_of_binding_x with the
     * same count but no other data, since a new stack is built; other items, and books whose
     * unbound id is not registered, are copied as they are.
     */
    public static Ingredient jeiUnboundActivation(Ingredient ingredient) {
        if (ingredient == null || ingredient.isEmpty()) {
            return ingredient;
        }
        return Ingredient.of(Arrays.stream(ingredient.getItems())
                .map(stack -> {
                    ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    String prefix = "book_of_binding_bound_";
                    if (!id.getNamespace().equals("occultism") || !id.getPath().startsWith(prefix)) {
                        return stack.copy();
                    }
                    ResourceLocation unboundId = ResourceLocation.fromNamespaceAndPath(
                            "occultism", "book_of_binding_" + id.getPath().substring(prefix.length()));
                    Optional<Item> unbound = BuiltInRegistries.ITEM.getOptional(unboundId);
                    return unbound.isPresent() ? new ItemStack(unbound.get(), stack.getCount()) : stack.copy();
                }));
    }
}
