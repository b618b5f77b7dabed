// Stand-in for Mekanism's TooltipUtils.
package mekanism.client.gui.tooltip;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class TooltipUtils {
    public static Tooltip create(List<Component> lines) {
        // Drops line styles, unlike Mekanism, which keeps them.
        return Tooltip.create(Component.literal(lines.stream().map(Component::getString).collect(Collectors.joining("\n"))));
    }
}
