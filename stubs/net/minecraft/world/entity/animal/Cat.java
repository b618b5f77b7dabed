// Stand-in for Minecraft's Cat.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Cat extends LivingEntity {
    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return state.contains("Owner");
    }

    public boolean isOrderedToSit() {
        return state.getBoolean("Sitting");
    }
}
