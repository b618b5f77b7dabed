// Stand-in for Minecraft's Unbreakable component: a stack that takes no damage.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
