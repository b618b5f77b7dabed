/*
 * Builds AE2 pattern inputs for an Ars Nouveau imbuement recipe: one slot listing every
 * single-count alternative of the ingredient, plus a second slot for a non-empty identifier item.
 */
package com.example.mekanismmagic.integration.ae2;

import appeng.api.stacks.GenericStack;

import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRecipeBridge;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Ae2ImbuementPatternEncoding {
    private Ae2ImbuementPatternEncoding() {
    }

    public static List<List<GenericStack>> encodingInputs(ArsNouveauRecipeBridge.IdentifierImbuementJeiData recipe) {
        var ingredients = Arrays.stream(recipe.input().getItems())
                .map(stack -> stack.copyWithCount(1))
                .map(GenericStack::fromItemStack)
                .filter(Objects::nonNull)
                .toList();
        // An empty list means no pattern can be encoded.
        if (ingredients.isEmpty()) {
            return List.of();
        }
        if (recipe.identifier().isEmpty()) {
            return List.of(ingredients);
        }
        var identifier = GenericStack.fromItemStack(recipe.identifier().copyWithCount(1));
        // If the identifier cannot be converted, the whole encoding is dropped instead of leaving
        // that slot out.
        return identifier == null ? List.of() : List.of(ingredients, List.of(identifier));
    }
}
