// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private boolean removed;
    private final UUID uuid = UUID.randomUUID();
    /** The entity's saved data; the stand-in entities read their state from it. */
    protected final CompoundTag state = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    /**
     * Always the origin, not the entity's position as in Minecraft.
     */
    public Vec3 position() {
        return new Vec3(0, 0, 0);
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Writes only the state tag, unlike Minecraft's full save.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        return tag.merge(state);
    }

    public void load(CompoundTag tag) {
        state.merge(tag);
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }
}
