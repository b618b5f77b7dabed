// Stand-in for AE2's PatternEncodingTermMenu.
package appeng.menu.me.items;

import appeng.api.stacks.GenericStack;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class PatternEncodingTermMenu extends AbstractContainerMenu {
    private final GenericStack[] inputs;
    private final GenericStack[] outputs;

    /**
     * No menu type or host here, unlike AE2's terminal-bound menu.
     */
    public PatternEncodingTermMenu(int inputSlots, int outputSlots) {
        super(null, 0);
        inputs = new GenericStack[inputSlots];
        outputs = new GenericStack[outputSlots];
    }

    public GenericStack[] getProcessingInputSlots() {
        return inputs;
    }

    public GenericStack[] getProcessingOutputSlots() {
        return outputs;
    }
}
