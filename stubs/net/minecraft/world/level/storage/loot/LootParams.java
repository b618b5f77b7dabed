// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public record LootParams(ServerLevel getLevel) {
    public static final class Builder {
        private final ServerLevel level;
        private final Set<LootContextParam<?>> given = new HashSet<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /**
         * The value is dropped and only the key is kept for the check in create.
         */
        public <T> Builder withParameter(LootContextParam<T> parameter, T value) {
            given.add(parameter);
            return this;
        }

        public LootParams create(LootContextParamSet set) {
            if (!set.getAllowed().containsAll(given)) {
                throw new IllegalArgumentException("Parameters not allowed in this set: " + given);
            }
            return new LootParams(level);
        }
    }
}
