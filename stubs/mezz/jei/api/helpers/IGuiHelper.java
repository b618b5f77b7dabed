// Stand-in for JEI's IGuiHelper: makes drawables for categories: item icons and slot backgrounds.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.world.level.ItemLike;

public interface IGuiHelper {
    IDrawable createDrawableItemLike(ItemLike item);

    IDrawable getSlotDrawable();

    IDrawable getOutputSlot();
}
