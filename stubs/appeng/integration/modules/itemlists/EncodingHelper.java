// Stand-in for AE2's EncodingHelper.
package appeng.integration.modules.itemlists;

import appeng.api.stacks.GenericStack;
import appeng.menu.me.items.PatternEncodingTermMenu;

import java.util.List;

public final class EncodingHelper {
    private EncodingHelper() {
    }

    public static void encodeProcessingRecipe(PatternEncodingTermMenu menu, List<List<GenericStack>> inputs, List<GenericStack> outputs) {
        // Uses each input's first alternative; AE2 picks by network stock.
        fill(menu.getProcessingInputSlots(), inputs.stream().map(List::getFirst).toList());
        fill(menu.getProcessingOutputSlots(), outputs);
    }

    private static void fill(GenericStack[] slots, List<GenericStack> stacks) {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i < stacks.size() ? stacks.get(i) : null;
        }
    }
}
