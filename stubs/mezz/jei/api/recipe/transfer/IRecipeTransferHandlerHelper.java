// Stand-in for JEI's IRecipeTransferHandlerHelper.
package mezz.jei.api.recipe.transfer;

import net.minecraft.network.chat.Component;

public interface IRecipeTransferHandlerHelper {
    IRecipeTransferError createUserErrorWithTooltip(Component tooltipMessage);

    IRecipeTransferError createInternalError();
}
