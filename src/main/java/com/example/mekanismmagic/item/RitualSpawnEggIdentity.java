/*
 * Derives display data for ritual spawn eggs from the stack's data compound. Readers for the
 * spirit job, the owner mode and the chance denominator feed the item name, the tint colours and a
 * canonical variant key. An entity tag (a random pool) takes precedence over a single entity id.
 * variantKey strips per-instance fields, re-adds the kept settings under fixed keys and serialises
 * the result with sorted keys, so equal variants give equal strings.
 */
package com.example.mekanismmagic.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class RitualSpawnEggIdentity {
    private RitualSpawnEggIdentity() {
    }

    /**
     * The explicit initialisation key wins, and the factory id nested under spiritJob is the
     * fallback. Returns null when both are blank or the text does not parse as a resource
     * location.
     */
    public static ResourceLocation job(final ItemStack stack) {
        CompoundTag tag = RitualSpawnEggItem.data(stack);
        String value = tag.getString("ritual_initialize_spirit_job");
        if (value.isBlank()) {
            value = tag.getCompound("spiritJob").getString("factoryId");
        }
        return value.isBlank() ? null : ResourceLocation.tryParse(value);
    }

    /**
     * An explicit ritual_owner_mode integer wins. Without it, the boolean ritual_assign_owner maps
     * to 1 or 0.
     */
    public static int ownerMode(final CompoundTag tag) {
        return tag.contains("ritual_owner_mode")
            ? tag.getInt("ritual_owner_mode")
            : tag.getBoolean("ritual_assign_owner") ? 1 : 0;
    }

    public static int chanceDenominator(final ItemStack stack) {
        // A missing key reads as 0, so the floor of 1 stands for no chance roll; 0 and -3 both
        // give 1.
        return Math.max(1, RitualSpawnEggItem.data(stack).getInt("ritual_chicken_fallback_denominator"));
    }

    public static Component jobName(final ResourceLocation id) {
        // For example, foo:crystallize_tier2 looks up job.foo.crystal_tier2 and falls back to the
        // text foo:crystallize_tier2.
        String path = id.getPath().replace("crystallize_tier", "crystal_tier");
        return Component.translatableWithFallback(
            "job." + id.getNamespace() + "." + path,
            id.toString()
        );
    }

    public static Component targetName(final ItemStack stack) {
        ResourceLocation entityTag = RitualSpawnEggItem.entityTag(stack);
        // A pool tag without a translation is shown as #namespace:path.
        if (entityTag != null) {
            return Component.translatableWithFallback(
                "tooltip.mekanism_magic.ritual_spawn_egg.pool."
                    + entityTag.getNamespace() + "." + entityTag.getPath(),
                "#" + entityTag
            );
        }
        ResourceLocation id = RitualSpawnEggItem.entityId(stack);
        if (id == null) {
            return Component.translatable("tooltip.mekanism_magic.ritual_spawn_egg.unknown");
        }
        return BuiltInRegistries.ENTITY_TYPE.getOptional(id)
            .map(type -> type.getDescription())
            .orElseGet(() -> Component.literal(id.toString()));
    }

    public static Component name(final ItemStack stack) {
        if (RitualSpawnEggItem.entityId(stack) == null
            && RitualSpawnEggItem.entityTag(stack) == null) {
            return Component.translatable("item.mekanism_magic.ritual_spawn_egg");
        }

        ResourceLocation job = job(stack);
        // A pool egg gets an extra random wrapper around whichever form is chosen here.
        Component target = job != null
            ? Component.translatable("item.mekanism_magic.ritual_spawn_egg.job", targetName(stack), jobName(job))
            : Component.translatable("item.mekanism_magic.ritual_spawn_egg.target", targetName(stack));
        if (RitualSpawnEggItem.entityTag(stack) != null) {
            target = Component.translatable("item.mekanism_magic.ritual_spawn_egg.random", target);
        }

        int chance = chanceDenominator(stack);
        int owner = ownerMode(RitualSpawnEggItem.data(stack));
        // Only one outer wrapper applies. A chance above 1 beats owner mode 2, which beats owner
        // mode 1, and owner mode 1 shows only when there is no job; chance 4 with owner mode 2
        // shows just the chance form.
        return chance > 1
            ? Component.translatable("item.mekanism_magic.ritual_spawn_egg.chance", target, chance)
            : owner == 2
                ? Component.translatable("item.mekanism_magic.ritual_spawn_egg.resurrected", target)
                : owner == 1 && job == null
                    ? Component.translatable("item.mekanism_magic.ritual_spawn_egg.owned", target)
                    : target;
    }

    /**
     * Canonical key of the spawn-relevant data. Names, UUIDs, positions, owners and the ritual
     * flags are left out of the entity traits; job, owner mode, chance and calling book are stored separately.
     */
    public static String variantKey(final ItemStack stack) {
        CompoundTag tag = RitualSpawnEggItem.data(stack);
        if (!tag.contains("id", Tag.TAG_STRING) && !tag.contains("ritual_entity_tag", Tag.TAG_STRING)) {
            return "";
        }
        // These settings are read before the removal loop below deletes their source keys from
        // tag.
        int owner = ownerMode(tag);
        ResourceLocation job = job(stack);
        String bookId = tag.getCompound("ritual_calling_book").getString("id");
        // Only the presence of a book compound is recorded. A book without an id stores an empty
        // string.
        boolean storedBook = tag.contains("ritual_calling_book", Tag.TAG_COMPOUND);

        for (String key : List.of(
            "CustomName",
            "CustomNameVisible",
            "UUID",
            "UUIDMost",
            "UUIDLeast",
            "Pos",
            "Motion",
            "Rotation",
            "Owner",
            "OwnerUUID",
            "FamiliarOwner",
            "FamiliarOwnerUUID",
            "ritual_generate_spirit_name",
            "ritual_assign_owner",
            "ritual_owner_mode",
            "ritual_calling_book",
            "ritual_initialize_spirit_job",
            "ritual_chicken_fallback_denominator")) {
            tag.remove(key);
        }
        // For pool eggs the single id is dropped, so eggs with the same tag but different ids
        // share a key.
        if (tag.contains("ritual_entity_tag", Tag.TAG_STRING)) {
            tag.remove("id");
        }

        CompoundTag spiritJob = tag.getCompound("spiritJob");
        spiritJob.remove("factoryId");
        // An emptied spiritJob is dropped, so a missing and an empty job compound give the same
        // key. The put keeps the job's remaining fields.
        if (spiritJob.isEmpty()) {
            tag.remove("spiritJob");
        } else {
            tag.put("spiritJob", spiritJob);
        }

        CompoundTag key = new CompoundTag();
        key.put("entity_traits", tag);
        if (job != null) {
            key.putString("job", job.toString());
        }
        key.putInt("owner_mode", owner);
        key.putInt("chance_denominator", chanceDenominator(stack));
        if (storedBook) {
            key.putString("calling_book", bookId);
        }
        return canonical(key);
    }

    private static String canonical(final Tag tag) {
        // Sorting removes dependence on insertion order, and the length prefix marks exactly where
        // each key ends. An int 1 under key b becomes {1:b=3:1;}.
        if (tag instanceof CompoundTag compound) {
            StringBuilder builder = new StringBuilder("{");
            for (String key : compound.getAllKeys().stream().sorted().toList()) {
                builder.append(key.length()).append(':').append(key)
                    .append('=').append(canonical(compound.get(key))).append(';');
            }
            return builder.append('}').toString();
        }
        if (tag instanceof ListTag list) {
            StringBuilder builder = new StringBuilder("[");
            for (Tag child : list) {
                builder.append(canonical(child)).append(';');
            }
            return builder.append(']').toString();
        }
        // The numeric type id keeps equal-looking values of different tag types apart.
        return tag.getId() + ":" + tag;
    }

    public static int color(final ItemStack stack, final int tintIndex) {
        // Only tint layers 0 and 1 are coloured. Any other layer is opaque white.
        if (tintIndex < 0 || tintIndex > 1) {
            return 0xFFFFFFFF;
        }

        ResourceLocation entity = RitualSpawnEggItem.entityTag(stack);
        if (entity == null) {
            entity = RitualSpawnEggItem.entityId(stack);
        }
        String entityId = entity == null ? "" : entity.toString();
        // Layer 0 uses fixed colours for the listed ids and for eggs with no entity, and a hue
        // hashed from the id for everything else.
        if (tintIndex == 0) {
            int rgb = switch (entityId) {
                case "occultism:afrit", "occultism:afrit_wild" -> 0xE58144;
                case "occultism:foliot" -> 0xD6BC89;
                case "occultism:marid", "occultism:marid_unbound" -> 0xA07DDD;
                case "occultism:djinni" -> 0x59B7DB;
                case "" -> 0xBA91D8;
                default -> hashedColor(entityId, 0.43F, 0.86F);
            };
            return 0xFF000000 | rgb;
        }

        ResourceLocation job = job(stack);
        // Without a job, a chance egg gets a fixed colour. Other eggs hash the entity id plus the
        // owner mode, so changing the owner mode changes this layer.
        if (job == null) {
            return 0xFF000000 | (chanceDenominator(stack) > 1
                ? 0xFFE477
                : hashedColor(entityId + "/spots/" + ownerMode(RitualSpawnEggItem.data(stack)), 0.78F, 0.49F));
        }

        // Known job path prefixes map to fixed colours, and crystal and crystallize share one. Any
        // other job hashes its full id.
        String path = job.getPath();
        if (path.startsWith("crush_tier")) {
            return 0xFFAC3348;
        }
        if (path.startsWith("crystal_tier") || path.startsWith("crystallize_tier")) {
            return 0xFF3BE2D6;
        }
        if (path.startsWith("smelt_tier")) {
            return 0xFFFFDF65;
        }
        return 0xFF000000 | hashedColor(job.toString(), 0.80F, 0.52F);
    }

    private static int hashedColor(final String key, final float saturation, final float brightness) {
        // floorMod keeps the hue in 0..359 even for a negative hash code; -1 gives 359/360.
        // Callers OR in 0xFF000000 for full opacity.
        return Mth.hsvToRgb(Math.floorMod(key.hashCode(), 360) / 360.0F, saturation, brightness);
    }
}
