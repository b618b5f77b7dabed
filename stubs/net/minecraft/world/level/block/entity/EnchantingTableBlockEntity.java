// Stand-in for Minecraft's EnchantingTableBlockEntity, known here only by its class.
package net.minecraft.world.level.block.entity;

public abstract class EnchantingTableBlockEntity extends BlockEntity {
    private EnchantingTableBlockEntity() {
        super(null, null, null);
    }
}
