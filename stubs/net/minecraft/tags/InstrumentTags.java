// Stand-in for Minecraft's InstrumentTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Instrument;

public final class InstrumentTags {
    public static final TagKey<Instrument> REGULAR_GOAT_HORNS = TagKey.create(Registries.INSTRUMENT, ResourceLocation.withDefaultNamespace("regular_goat_horns"));
    public static final TagKey<Instrument> SCREAMING_GOAT_HORNS = TagKey.create(Registries.INSTRUMENT, ResourceLocation.withDefaultNamespace("screaming_goat_horns"));
}
