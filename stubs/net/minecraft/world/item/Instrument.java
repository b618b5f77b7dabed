// Stand-in for Minecraft's Instrument.
package net.minecraft.world.item;

public final class Instrument {
}
