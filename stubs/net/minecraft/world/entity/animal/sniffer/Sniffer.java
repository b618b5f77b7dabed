// Stand-in for Minecraft's Sniffer.
package net.minecraft.world.entity.animal.sniffer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Sniffer extends LivingEntity {
    public Sniffer(EntityType<? extends Sniffer> type, Level level) {
        super(type, level);
    }
}
