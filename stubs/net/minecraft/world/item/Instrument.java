// Stand-in for Minecraft's Instrument: a registered horn sound (Bootstrap registers the goat horns).
package net.minecraft.world.item;

public final class Instrument {
}
