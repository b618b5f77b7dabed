// Stand-in for Minecraft's Fluid: a registered fluid kind.
package net.minecraft.world.level.material;

public class Fluid {
}
