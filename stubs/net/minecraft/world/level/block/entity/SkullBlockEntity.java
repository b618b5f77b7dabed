// Stand-in for Minecraft's SkullBlockEntity, known here only by its class.
package net.minecraft.world.level.block.entity;

public abstract class SkullBlockEntity extends BlockEntity {
    private SkullBlockEntity() {
        super(null, null, null);
    }
}
