// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.InstrumentTags;
import net.minecraft.world.entity.animal.frog.FrogVariant;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Instrument;
import net.minecraft.world.item.Items;

public final class Bootstrap {
    public static void bootStrap() {
        // Reading one entry of a holder class registers all of its entries.
        List.of(Items.AIR, FrogVariant.TEMPERATE, VillagerProfession.NONE);
        // Each goat horn tag gets one horn here, while the game's tags hold four each.
        BuiltInRegistries.INSTRUMENT.bindTag(InstrumentTags.REGULAR_GOAT_HORNS, List.of(horn("ponder")));
        BuiltInRegistries.INSTRUMENT.bindTag(InstrumentTags.SCREAMING_GOAT_HORNS, List.of(horn("admire")));
    }

    private static Instrument horn(String name) {
        return Registry.register(BuiltInRegistries.INSTRUMENT, name + "_goat_horn", new Instrument());
    }
}
