// Stand-in for Minecraft's VillagerData: what a villager is (here, its profession).
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession) {
    public VillagerProfession getProfession() {
        return profession;
    }
}
