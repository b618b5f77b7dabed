// Stand-in for Minecraft's BeaconBlockEntity, known here only by its class.
package net.minecraft.world.level.block.entity;

public abstract class BeaconBlockEntity extends BlockEntity {
    private BeaconBlockEntity() {
        super(null, null, null);
    }
}
