/*
 * Turns living vanilla mobs into harvest results chosen by a string key. `variantKey` decides
 * whether a subject qualifies for a key and returns a string naming the variant it would yield.
 * `collect` returns the actual stacks, but only after `variantKey` has returned a value, so both
 * go through the same private checks (`horn`, `color`, `stewEffects`, `smallMagmaCube`,
 * `hasAdultPartner`). Some results are built directly, while cat, villager and froglight results
 * are rolled from loot tables in the server's reloadable registries. The `herd` list holds the
 * nearby entities that supply breeding partners and magma cubes.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.InstrumentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Instrument;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;
import net.neoforged.neoforge.registries.datamaps.builtin.RaidHeroGift;

final class DrygmyVanillaHarvest {
    private DrygmyVanillaHarvest() {}

    /**
     * Returns empty for a null key, a null or dead subject, an unknown key, or a subject that
     * fails that key's condition. Otherwise the string names the variant: the instrument id for a
     * horn, "suspicious:" plus the effect list for a mooshroom with stored stew effects, or
     * "color:" plus the dye id (for example "color:14" for a red sheep).
     */
    static Optional<String> variantKey(String key, ServerLevel level, LivingEntity subject, List<LivingEntity> herd) {
        if (key == null || subject == null || !subject.isAlive()) return Optional.empty();
        return switch (key) {
            case "goat_horn" -> horn(subject).flatMap(stack -> {
                Holder<Instrument> instrument = stack.get(DataComponents.INSTRUMENT);
                return instrument == null ? Optional.empty()
                        : instrument.unwrapKey().map(value -> value.location().toString());
            });
            // Only adult mooshrooms qualify, and one with no stored effects still reports plain
            // "mushroom_stew".
            case "mooshroom_stew" -> subject instanceof MushroomCow cow && !cow.isBaby()
                    ? Optional.of(stewEffects(cow).map(effects -> "suspicious:" + effects.effects()).orElse("mushroom_stew"))
                    : Optional.empty();
            // A frog qualifies only when the herd holds a live size-1 magma cube, and the result
            // is the frog's variant id.
            case "frog_lights" -> subject instanceof Frog frog && smallMagmaCube(herd).isPresent()
                    ? frog.getVariant().unwrapKey().map(value -> value.location().toString())
                    : Optional.empty();
            case "sniffer_egg" -> subject instanceof Sniffer && hasAdultPartner(subject, herd)
                    ? Optional.of("sniffer_egg") : Optional.empty();
            case "turtle_egg" -> subject instanceof Turtle && hasAdultPartner(subject, herd)
                    ? Optional.of("turtle_egg") : Optional.empty();
            // Both keys share the color check, so a baby or sheared sheep yields nothing for
            // either key.
            case "colored_wool", "colored_dye" -> color(subject).map(color -> "color:" + color.getId());
            // Only a tamed cat that is not ordered to sit qualifies.
            case "cat_gift" -> subject instanceof Cat cat && cat.isTame() && !cat.isOrderedToSit()
                    ? Optional.of("morning_gift") : Optional.empty();
            // A baby villager reports "baby_poppy" whatever its profession, and an adult reports
            // its profession's registry id.
            case "villager_gift" -> subject instanceof Villager villager
                    ? Optional.of(villager.isBaby() ? "baby_poppy"
                    : BuiltInRegistries.VILLAGER_PROFESSION.getKey(villager.getVillagerData().getProfession()).toString())
                    : Optional.empty();
            default -> Optional.empty();
        };
    }

    static List<ItemStack> collect(
            String key,
            ServerLevel level,
            LivingEntity subject,
            List<LivingEntity> herd
    ) {
        // This gate gives an empty list for every rejected case, and it is why the casts below
        // hold: each cast key's case in `variantKey` already required that entity type.
        if (variantKey(key, level, subject, herd).isEmpty()) return List.of();
        return switch (key) {
            case "goat_horn" -> horn(subject).map(List::of).orElseGet(List::of);
            case "mooshroom_stew" -> List.of(stew((MushroomCow) subject));
            case "frog_lights" -> frogLights(level, (Frog) subject, herd);
            case "sniffer_egg" -> List.of(new ItemStack(Items.SNIFFER_EGG));
            // `nextInt(4)` gives 0–3, so the stack holds 1 to 4 eggs.
            case "turtle_egg" -> List.of(new ItemStack(
                    Items.TURTLE_EGG, level.random.nextInt(4) + 1));
            // The wool item is looked up by a vanilla id built from the color name, so RED becomes
            // minecraft:red_wool, with a count of 1 to 3.
            case "colored_wool" -> color(subject)
                    .flatMap(color -> BuiltInRegistries.ITEM.getOptional(ResourceLocation.withDefaultNamespace(
                            color.getName() + "_wool")))
                    .map(item -> List.of(new ItemStack(item, level.random.nextInt(3) + 1)))
                    .orElseGet(List::of);
            case "colored_dye" -> color(subject).map(color -> List.of(new ItemStack(DyeItem.byColor(color))))
                    .orElseGet(List::of);
            case "cat_gift" -> gift(level, subject, BuiltInLootTables.CAT_MORNING_GIFT);
            case "villager_gift" -> villagerGift(level, (Villager) subject);
            default -> List.of();
        };
    }

    /**
     * Baby goats, and goats with neither horn left, yield nothing. The instrument tag is chosen by
     * whether the goat screams, and no horn is created when that tag has no instruments in the
     * registry.
     */
    private static Optional<ItemStack> horn(LivingEntity subject) {
        if (!(subject instanceof Goat goat) || goat.isBaby()
                || !goat.hasLeftHorn() && !goat.hasRightHorn()) return Optional.empty();
        TagKey<Instrument> tag = goat.isScreamingGoat()
                ? InstrumentTags.SCREAMING_GOAT_HORNS
                : InstrumentTags.REGULAR_GOAT_HORNS;
        return BuiltInRegistries.INSTRUMENT.getTagOrEmpty(tag).iterator().hasNext()
                ? Optional.of(goat.createHorn()) : Optional.empty();
    }

    private static ItemStack stew(MushroomCow cow) {
        Optional<SuspiciousStewEffects> effects = stewEffects(cow);
        if (effects.isEmpty()) return new ItemStack(Items.MUSHROOM_STEW);
        ItemStack stack = new ItemStack(Items.SUSPICIOUS_STEW);
        stack.set(DataComponents.SUSPICIOUS_STEW_EFFECTS, effects.get());
        return stack;
    }

    /**
     * Serialises the cow to NBT and decodes its "stew_effects" list with the component codec. A
     * missing list or a failed parse gives empty. The list is copied before parsing, and the
     * result is rebuilt around an immutable copy of the effects.
     */
    private static Optional<SuspiciousStewEffects> stewEffects(MushroomCow cow) {
        CompoundTag data = cow.saveWithoutId(new CompoundTag());
        if (!data.contains("stew_effects", Tag.TAG_LIST)) return Optional.empty();
        return SuspiciousStewEffects.CODEC.parse(NbtOps.INSTANCE, data.getList(
                "stew_effects", Tag.TAG_COMPOUND).copy()).result()
                .map(effects -> new SuspiciousStewEffects(List.copyOf(effects.effects())));
    }

    /**
     * Sheep are read through their own getters and must be adult and unsheared. Any other entity
     * needs a byte "Color" tag in its saved NBT. Ids outside 0 to `values().length - 1` give empty
     * rather than being passed to `byId`.
     */
    private static Optional<DyeColor> color(LivingEntity subject) {
        if (subject instanceof Sheep sheep) return !sheep.isBaby() && !sheep.isSheared()
                ? Optional.of(sheep.getColor()) : Optional.empty();
        CompoundTag data = subject.saveWithoutId(new CompoundTag());
        if (!data.contains("Color", Tag.TAG_BYTE)) return Optional.empty();
        int id = data.getByte("Color");
        return id >= 0 && id < DyeColor.values().length ? Optional.of(DyeColor.byId(id)) : Optional.empty();
    }

    /**
     * The partner must be a different live adult of the same entity type, compared by UUID, so the
     * subject appearing in the herd never counts. Null entries are skipped.
     */
    private static boolean hasAdultPartner(LivingEntity subject, List<LivingEntity> herd) {
        if (subject.isBaby()) return false;
        return herd.stream().anyMatch(other -> other != null && other.isAlive()
                && !other.isBaby() && other.getType() == subject.getType()
                && !other.getUUID().equals(subject.getUUID()));
    }

    /**
     * Takes the first live size-1 magma cube in herd order.
     */
    private static Optional<MagmaCube> smallMagmaCube(List<LivingEntity> herd) {
        return herd.stream()
                .filter(MagmaCube.class::isInstance).map(MagmaCube.class::cast)
                .filter(cube -> cube.isAlive() && cube.getSize() == 1).findFirst();
    }

    /**
     * Rolls the magma cube's default loot table as though the frog had killed the cube, with the
     * frog as attacker and as the damage source. It then keeps only the three froglight items,
     * discarding any other drops.
     */
    private static List<ItemStack> frogLights(
            ServerLevel level,
            Frog frog,
            List<LivingEntity> herd
    ) {
        Optional<MagmaCube> source = smallMagmaCube(herd);
        if (source.isEmpty()) return List.of();
        MagmaCube cube = source.get();
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, cube)
                .withParameter(LootContextParams.ORIGIN, cube.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE,
                        level.damageSources().mobAttack(frog))
                .withParameter(LootContextParams.ATTACKING_ENTITY, frog)
                .withParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, frog)
                .create(LootContextParamSets.ENTITY);
        LootTable table = level.getServer().reloadableRegistries()
                .getLootTable(EntityType.MAGMA_CUBE.getDefaultLootTable());
        return table.getRandomItems(params).stream()
                .filter(stack -> stack.is(Items.OCHRE_FROGLIGHT)
                        || stack.is(Items.VERDANT_FROGLIGHT)
                        || stack.is(Items.PEARLESCENT_FROGLIGHT))
                .map(ItemStack::copy).toList();
    }

    /**
     * Rolls the given table in the gift context at the subject's position, returning a copy of
     * each rolled stack.
     */
    private static List<ItemStack> gift(
            ServerLevel level,
            LivingEntity subject,
            ResourceKey<LootTable> tableKey
    ) {
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, subject.position())
                .withParameter(LootContextParams.THIS_ENTITY, subject)
                .create(LootContextParamSets.GIFT);
        LootTable table = level.getServer().reloadableRegistries().getLootTable(tableKey);
        return table.getRandomItems(params).stream().map(ItemStack::copy).toList();
    }

    /**
     * A baby gives one poppy. An adult rolls the loot table from its profession's raid hero gift
     * data map entry, and gets wheat seeds when the profession has no entry.
     */
    private static List<ItemStack> villagerGift(ServerLevel level, Villager villager) {
        if (villager.isBaby()) return List.of(new ItemStack(Items.POPPY));
        RaidHeroGift gift = BuiltInRegistries.VILLAGER_PROFESSION
                .wrapAsHolder(villager.getVillagerData().getProfession())
                .getData(NeoForgeDataMaps.RAID_HERO_GIFTS);
        return gift == null ? List.of(new ItemStack(Items.WHEAT_SEEDS))
                : gift(level, villager, gift.lootTable());
    }
}
