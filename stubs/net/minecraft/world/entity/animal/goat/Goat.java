// Stand-in for Minecraft's Goat.
package net.minecraft.world.entity.animal.goat;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.InstrumentTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Instrument;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Goat extends LivingEntity {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
        state.putBoolean("HasLeftHorn", true);
        state.putBoolean("HasRightHorn", true);
    }

    public boolean hasLeftHorn() {
        return state.getBoolean("HasLeftHorn");
    }

    public boolean hasRightHorn() {
        return state.getBoolean("HasRightHorn");
    }

    public boolean isScreamingGoat() {
        return state.getBoolean("IsScreamingGoat");
    }

    /** A horn from the goat's kind of horn tag; each goat always gives the same one. */
    public ItemStack createHorn() {
        List<Holder<Instrument>> horns = BuiltInRegistries.INSTRUMENT.getTagOrEmpty(isScreamingGoat()
                ? InstrumentTags.SCREAMING_GOAT_HORNS : InstrumentTags.REGULAR_GOAT_HORNS);
        ItemStack horn = new ItemStack(Items.GOAT_HORN);
        // Indexes by UUID hash, throwing on an empty tag; Minecraft seeds a random pick from that
        // hash and returns a bare horn instead.
        horn.set(DataComponents.INSTRUMENT, horns.get(Math.floorMod(getUUID().hashCode(), horns.size())));
        return horn;
    }
}
