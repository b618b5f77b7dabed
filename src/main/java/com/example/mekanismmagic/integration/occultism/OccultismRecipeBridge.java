/*
 * Connects this mod to Occultism and Modonomicon without referencing their classes: recipe objects
 * come from the level's recipe manager and are read by calling their public methods by name. From
 * ritual recipes it builds the data JEI shows, checks a player's inputs against that data, and
 * computes what a ritual yields. Summonings become ritual spawn eggs that carry the entity id,
 * spirit job and name. It also works out which summoned spirits can work each spirit recipe, finds
 * the first spirit recipe for an item, and makes miniature ritual items keyed by pentacle id.
 */
package com.example.mekanismmagic.integration.occultism;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.item.RitualSpawnEggIdentity;
import com.example.mekanismmagic.item.RitualSpawnEggItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Reads Occultism's recipes and Modonomicon's pentacles by reflection; works out what a ritual makes. */
public final class OccultismRecipeBridge {
    /**
     * Both sets are compared with String.valueOf of each recipe's type, so entries must be written
     * exactly as that string reads.
     */
    private static final String RITUAL = "occultism:ritual";
    /** With vanilla's cooking, which smelters do. */
    private static final Set<String> SPIRIT_TYPES = Set.of("occultism:crushing", "occultism:crystallize", "occultism:spirit_fire",
            "occultism:spirit_trade", "smelting", "blasting", "smoking", "campfire_cooking");

    /** A ritual as JEI shows it: bound books unbound, miners with their default name. */
    public record RitualJeiData(ResourceLocation recipeId, ItemStack selector, ResourceLocation pentacleId, List<Ingredient> ingredients,
            @Nullable Ingredient activation, List<ItemStack> sacrifices) {
    }

    /** Spirit fire needs no spirit (an empty stack). */
    public record SpiritJeiData(String recipeType, ItemStack spirit, ResourceLocation recipeId) {
    }

    public record RitualProjection(Object multiblock) {
    }

    private OccultismRecipeBridge() {
    }

    /**
     * Calls the target's first public method with this name and argument count. A missing method
     * or a failed call becomes an IllegalStateException, which stops whatever stream is being
     * built.
     */
    private static Object read(Object target, String name, Object... args) {
        return MiniPentacleDeployment.invoke(target, name, args);
    }

    private static Stream<RecipeHolder<?>> recipes(Level level, Predicate<String> type) {
        return level.getRecipeManager().getRecipes().stream().filter(holder -> type.test(String.valueOf(holder.value().getType())));
    }

    private static Optional<Object> ritual(Level level, ResourceLocation id) {
        return level.getRecipeManager().byKey(id).map(RecipeHolder::value);
    }

    @SuppressWarnings("unchecked")
    public static List<RitualJeiData> ritualJeiRecipes(Level level) {
        return recipes(level, RITUAL::equals).map(holder -> {
            Object ritual = holder.value();
            List<ItemStack> sacrifices = new ArrayList<>();
            // Sacrifice eggs come from the entity type tag that the ritual names. An unknown tag
            // gives none, and the eggs carry only the entity id.
            if (MiniPentacleDeployment.booleanValue(ritual, "requiresSacrifice")) {
                BuiltInRegistries.ENTITY_TYPE.getTagOrEmpty((TagKey<EntityType<?>>) read(ritual, "getEntityToSacrifice"))
                        .forEach(type -> sacrifices.add(egg(type.value(), null, null)));
            }
            // Ingredients and activation go through OccultismMachineItemIdentity to get their JEI
            // forms. The raw activation stays on the live recipe and is read again by
            // ritualJeiActivationIngredient.
            return new RitualJeiData(holder.id(), (ItemStack) read(ritual, "getRitualDummy"), (ResourceLocation) read(ritual, "getPentacleId"),
                    ((List<Ingredient>) read(ritual, "getIngredients")).stream().map(OccultismMachineItemIdentity::jeiIngredient).toList(),
                    OccultismMachineItemIdentity.jeiUnboundActivation((Ingredient) read(ritual, "getActivationItem")), sacrifices);
        }).toList();
    }

    /** The ritual's own activation item, bound books included. */
    public static Ingredient ritualJeiActivationIngredient(Level level, RitualJeiData recipe) {
        return ritual(level, recipe.recipeId()).map(ritual -> (Ingredient) read(ritual, "getActivationItem")).orElse(Ingredient.EMPTY);
    }

    public static boolean matchesRitualJeiActivation(Level level, RitualJeiData recipe, ItemStack stack) {
        // && binds tighter than ||, so a stack passes if it fits the JEI activation (when there is
        // one) or the ritual's own activation. A bound book is therefore accepted where JEI shows
        // the unbound one.
        return recipe.activation() != null && recipe.activation().test(stack) || ritualJeiActivationIngredient(level, recipe).test(stack);
    }

    /** A bound book names the spirit the ritual makes, so its data decides the output. */
    public static boolean ritualJeiRequiresActivationData(Level level, RitualJeiData recipe) {
        return Arrays.stream(ritualJeiActivationIngredient(level, recipe).getItems())
                .anyMatch(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().startsWith("occultism:book_of_binding_bound_"));
    }

    /** A ritual whose result its first ingredient takes keeps that input's data. */
    public static boolean ritualJeiPreservesPrimaryInput(Level level, RitualJeiData recipe) {
        // True when the ritual's result item passes the first ingredient's test. False when there
        // are no ingredients or the recipe id no longer resolves.
        return !recipe.ingredients().isEmpty() && ritual(level, recipe.recipeId())
                .map(ritual -> recipe.ingredients().get(0).test((ItemStack) read(ritual, "getResultItem", level.registryAccess())))
                .orElse(false);
    }

    public static ItemStack ritualJeiOutputHint(Level level, RitualJeiData recipe) {
        return ritual(level, recipe.recipeId()).map(ritual -> output(level, ritual, ItemStack.EMPTY, ItemStack.EMPTY)).orElse(ItemStack.EMPTY);
    }

    /** Inputs in JEI's order (ingredients, activation, sacrifices); empty if one does not fit. */
    public static Optional<ItemStack> resolveRitualJeiOutput(Level level, RitualJeiData recipe, List<ItemStack> inputs) {
        // Slot order is up to 16 non-empty ingredients, then the activation if present and
        // non-empty, then up to 4 sacrifices. Example: ingredients A, empty, B, plus an activation
        // and two sacrifices, give 5 slots with the activation at index 2, so inputs must hold
        // exactly 5 stacks, matched by position.
        List<Predicate<ItemStack>> slots = new ArrayList<>(recipe.ingredients().stream().limit(16).filter(ingredient -> !ingredient.isEmpty()).toList());
        int activation = slots.size();
        boolean activated = recipe.activation() != null && !recipe.activation().isEmpty();
        if (activated) {
            slots.add(stack -> matchesRitualJeiActivation(level, recipe, stack));
        }
        // Sacrifices must match both item and components, since each egg's entity data is what
        // tells it apart.
        recipe.sacrifices().stream().limit(4).forEach(sacrifice -> slots.add(stack -> ItemStack.isSameItemSameComponents(sacrifice, stack)));
        Optional<Object> ritual = ritual(level, recipe.recipeId());
        if (ritual.isEmpty() || inputs.size() != slots.size() || IntStream.range(0, slots.size()).anyMatch(i -> !slots.get(i).test(inputs.get(i)))) {
            return Optional.empty();
        }
        // The first input is carried over only when the result fits the first ingredient. The
        // activation stack supplies the spirit name.
        return Optional.of(output(level, ritual.get(), ritualJeiPreservesPrimaryInput(level, recipe) ? inputs.get(0) : ItemStack.EMPTY,
                activated ? inputs.get(activation) : ItemStack.EMPTY));
    }

    /** A summoning makes an egg; a bound book names the spirit, else a miner keeps its name. */
    @SuppressWarnings("unchecked")
    private static ItemStack output(Level level, Object ritual, ItemStack primary, ItemStack activation) {
        // Looked up by id so that no Occultism class is needed. If it is not registered, name
        // stays null and no name is applied.
        DataComponentType<String> spiritName = (DataComponentType<String>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("occultism:spirit_name"));
        String name = spiritName == null ? null : activation.get(spiritName);
        Object entity = read(ritual, "getEntityToSummon");
        if (entity != null) {
            return egg((EntityType<?>) entity, read(ritual, "getSpiritJobType"), name);
        }
        // Copied so that the primary input's components and the miner changes below leave the
        // ritual's returned stack untouched. The primary's components are laid over the result's.
        ItemStack result = ((ItemStack) read(ritual, "getResultItem", level.registryAccess())).copy();
        result.applyComponents(primary.getComponents());
        if (isMinerItem(result)) {
            result = OccultismMachineItemIdentity.normalizeMiner(result);
            if (name != null) {
                result.set(spiritName, name);
            }
        }
        return result;
    }

    /**
     * Entity data in saved-entity form: "id" is the registry key, the job is stored as text under
     * ritual_initialize_spirit_job, and the name is a plain string under CustomName. The job or
     * name is left out when null.
     */
    private static ItemStack egg(EntityType<?> entity, @Nullable Object job, @Nullable String name) {
        CompoundTag data = new CompoundTag();
        data.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity).toString());
        if (job != null) {
            data.putString("ritual_initialize_spirit_job", job.toString());
        }
        if (name != null) {
            data.putString("CustomName", name);
        }
        ItemStack egg = new ItemStack(MekanismMagic.RITUAL_SPAWN_EGG.get());
        egg.set(DataComponents.ENTITY_DATA, CustomData.of(data));
        return egg;
    }

    public static boolean isMinerItem(ItemStack stack) {
        return OccultismMachineItemIdentity.isNativeMiner(stack);
    }

    public static ItemStack createPentacleMiniRitual(ResourceLocation pentacleId) {
        ItemStack stack = new ItemStack(MekanismMagic.MINI_RITUAL.get());
        // The pentacle id is kept as text under "pentacle" in the stack's custom data.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("pentacle", pentacleId.toString()));
        return stack;
    }

    public static List<ResourceLocation> miniRitualPentacleIds(Level level) {
        return recipes(level, RITUAL::equals).map(holder -> (ResourceLocation) read(holder.value(), "getPentacleId")).distinct().toList();
    }

    public static Optional<RitualProjection> findProjectionByPentacle(Level level, ResourceLocation pentacleId) throws ReflectiveOperationException {
        // The manager comes from MultiblockDataManager's static get(). Reflection errors here go
        // to the caller, while a failing getMultiblock call surfaces as IllegalStateException
        // through read. The result is empty when no multiblock has that id.
        Object multiblocks = Class.forName("com.klikli_dev.modonomicon.data.MultiblockDataManager").getMethod("get").invoke(null);
        return Optional.ofNullable(read(multiblocks, "getMultiblock", pentacleId)).map(RitualProjection::new);
    }

    /** Each spirit recipe once for each spirit the level's rituals summon whose job works it. */
    public static List<SpiritJeiData> spiritJeiRecipes(Level level) {
        Set<String> seen = new HashSet<>();
        // Candidate spirits are the rituals' output hints that have a job. seen drops repeats with
        // the same variant key, so two rituals that summon the same spirit give one worker.
        List<ItemStack> spirits = recipes(level, RITUAL::equals).map(holder -> output(level, holder.value(), ItemStack.EMPTY, ItemStack.EMPTY))
                .filter(spirit -> !spiritJobId(spirit).isEmpty() && seen.add(RitualSpawnEggIdentity.variantKey(spirit))).toList();
        return recipes(level, SPIRIT_TYPES::contains).flatMap(holder -> {
            // The path of the type string picks the rule. "occultism:crushing" gives crushing,
            // while "smelting", "blasting", "smoking" and "campfire_cooking" fall to the default
            // case and need a smelt_tier job.
            String type = ResourceLocation.parse(String.valueOf(holder.value().getType())).getPath();
            // Spirit fire gets one entry with an empty spirit. A recipe that no spirit can work
            // gets no entry at all.
            Stream<ItemStack> workers = type.equals("spirit_fire") ? Stream.of(ItemStack.EMPTY) : spirits.stream().filter(spirit -> {
                String job = spiritJobId(spirit);
                String path = ResourceLocation.parse(job).getPath();
                return switch (type) {
                    case "crushing" -> path.startsWith("crush_tier");
                    case "crystallize" -> path.startsWith("crystallize_tier") || path.startsWith("crystal_tier");
                    // Trade recipes match the exact normalised job id of the recipe's trader, not
                    // a prefix.
                    case "spirit_trade" -> job.equals(OccultismSpiritJobPolicy.normalizeJobId(String.valueOf(read(holder.value(), "getTrader"))));
                    default -> path.startsWith("smelt_tier");
                };
            });
            return workers.map(spirit -> new SpiritJeiData(type, spirit, holder.id()));
        }).toList();
    }

    /** The first of the level's spirit recipes that works this one item, or null: what a spirit factory process runs. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static Recipe<RecipeInput> spiritRecipe(Level level, ItemStack input) {
        // Tries every spirit and cooking type in recipe manager order and returns the first recipe
        // whose matches accepts the item wrapped as a single input.
        return (Recipe<RecipeInput>) recipes(level, SPIRIT_TYPES::contains).map(RecipeHolder::value)
                .filter(recipe -> ((Recipe<RecipeInput>) recipe).matches(new SingleRecipeInput(input), level)).findFirst().orElse(null);
    }

    public static String spiritJobId(ItemStack spirit) {
        ResourceLocation job = RitualSpawnEggIdentity.job(spirit);
        // An empty string means no job, and spiritJeiRecipes uses it to filter those spirits out.
        return job == null ? "" : OccultismSpiritJobPolicy.normalizeJobId(job.toString());
    }

    /** Foliot 1, djinni 2, afrit 3, marid 4; 0 for anything else or no spirit. */
    public static int spiritTier(ItemStack spirit) {
        ResourceLocation entity = RitualSpawnEggItem.entityId(spirit);
        return entity == null ? 0 : MiniPentacleCapture.tier(entity);
    }
}
