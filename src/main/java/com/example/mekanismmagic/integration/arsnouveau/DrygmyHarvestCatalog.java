/*
 * Loads Drygmy harvest rules from JSON data files on each resource reload and evaluates them
 * against nearby living entities to produce extra item and fluid output. apply parses each file
 * into an immutable Rule, skips files that are disabled, need absent mods or fail to parse, and
 * then publishes the whole list at once. collect runs every rule against every matching entity and
 * scales each output by the operation multiplier. Item outputs come from a fixed item, a sampled
 * loot table or DrygmyVanillaHarvest, and fluid outputs come from resolveFluid; equal outputs are
 * merged.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.integration.ModCompatibility;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;

/** Data-driven live-creature harvest rules for the Drygmy. */
final class DrygmyHarvestCatalog extends SimpleJsonResourceReloadListener {
	/**
	 * The only instance, since the constructor is private; the JSON folder it reads is
	 * drygmy_harvest.
	 */
	static final DrygmyHarvestCatalog INSTANCE = new DrygmyHarvestCatalog();
	/**
	 * Rule ids that have already logged a warning, so each broken rule logs once per reload;
	 * cleared at the start of apply.
	 */
	private static final Set<ResourceLocation> WARNED = ConcurrentHashMap.newKeySet();
	/**
	 * Every kind parse accepts; any other kind string fails that file.
	 */
	private static final Set<String> KINDS = Set.of(
			"item", "loot_table", "fluid", "goat_horn", "mooshroom_stew", "frog_lights", "turtle_egg",
			"sniffer_egg", "colored_wool", "colored_dye", "cat_gift", "villager_gift");
	/**
	 * Kinds handled in this class; every other kind counts as native and gets its variant and
	 * drops from DrygmyVanillaHarvest.
	 */
	private static final Set<String> SIMPLE_KINDS = Set.of("item", "loot_table", "fluid");
	/**
	 * Only accepted rules count toward this cap, so disabled files or files with absent mods do
	 * not use a slot.
	 */
	private static final int MAX_RULES = 256;
	/**
	 * Replaced as a whole by an immutable list, so a collect call already iterating keeps a
	 * consistent set of rules during a reload.
	 */
	private static volatile List<Rule> rules = List.of();
	/**
	 * Increased once per completed reload, so readers can tell that the rule set changed.
	 */
	private static volatile long revision;
	private DrygmyHarvestCatalog() { super(new Gson(), "drygmy_harvest"); }

	@Override protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
		List<Rule> loaded = new ArrayList<>();
		WARNED.clear();
		// Files are visited in id order so that the rule cap and the evaluation order stay the
		// same from one reload to the next.
		files.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
			if (loaded.size() >= MAX_RULES) { warn(entry.getKey(), "rule limit exceeded"); return; }
			try {
				JsonObject json = entry.getValue().getAsJsonObject();
				// Disabled files are skipped without a warning.
				if (!flag(json, "enabled", true)) return;
				for (String mod : strings(json, "required_mods")) if (!ModCompatibility.loaded(mod)) return;
				loaded.add(parse(entry.getKey(), json));
			} catch (Exception failure) { warn(entry.getKey(), "invalid definition: " + failure.getMessage()); }
		});
		// Published only after every file is processed, so no reader ever sees a half-built list.
		rules = List.copyOf(loaded); revision++;
		MekanismMagic.LOGGER.info("Loaded {} Drygmy live-harvest rules", loaded.size());
	}

	static long revision() { return revision; }
	static int ruleCount() { return rules.size(); }
	static Set<ResourceLocation> ruleIds() { return Set.copyOf(rules.stream().map(Rule::id).toList()); }

	/**
	 * Each rule yields output at most once per distinct entity type, variant and variant data, not
	 * once per entity. Items that ordinaryCandidates already contains are dropped, and amounts are
	 * multiplied by the clamped multiplier.
	 */
	static Harvest collect(ServerLevel level, List<LivingEntity> entities, List<ItemStack> ordinaryCandidates,
			int operationMultiplier, boolean includeFluids) {
		// Keeps the multiplier in 1..256; for example 0 becomes 1 and 1000 becomes 256.
		int multiplier = Math.clamp(operationMultiplier, 1, 256);
		List<ItemStack> items = new ArrayList<>();
		List<FluidStack> fluids = new ArrayList<>();
		// Keyed by identity so each entity's NBT is saved at most once per call and shared by all
		// rules.
		Map<LivingEntity, CompoundTag> snapshots = new IdentityHashMap<>();
		for (Rule rule : rules) {
			if (rule.kind().equals("fluid") && !includeFluids) continue;
			// Deduplication is per rule, so two rules can both harvest the same creature.
			Set<HarvestKey> seen = new HashSet<>();
			for (LivingEntity entity : entities) try {
				ResourceLocation type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
				if (!entity.isAlive() || !rule.entities().contains(type) || rule.adult() && entity.isBaby()
						|| rule.baby() && !entity.isBaby()) continue;
				CompoundTag data = snapshots.computeIfAbsent(entity, creature -> {
					CompoundTag snapshot = new CompoundTag(); creature.saveWithoutId(snapshot); return snapshot; });
				// Partial comparison: the entity only needs to contain the predicate's keys, so
				// the default empty predicate matches any entity.
				if (!NbtUtils.compareNbt(rule.nbt(), data, true)) continue;
				boolean nativeKind = !SIMPLE_KINDS.contains(rule.kind());
				// Simple kinds share the empty variant; for native kinds an empty Optional means
				// the entity is skipped.
				Optional<String> variant = nativeKind
						? DrygmyVanillaHarvest.variantKey(rule.kind(), level, entity, entities) : Optional.of("");
				if (variant.isEmpty()) continue;
				CompoundTag variantData = new CompoundTag();
				// Each variant key is a dotted NBT path, and paths the entity lacks are left out.
				// A rule keyed on "a.b" therefore harvests once for each distinct value found at
				// that path.
				for (String key : rule.variantKeys()) {
					Tag value = path(data, key);
					if (value != null) variantData.put(key, value.copy());
				}
				// Each rule harvests once per distinct entity type and variant.
				if (!seen.add(new HarvestKey(type, variant.get(), variantData))) continue;
				// Chance 1 skips the roll and chance 0 never passes; with chance 0.25, a roll of
				// 0.3 skips this entity.
				if (rule.chance() < 1.0D && level.random.nextDouble() >= rule.chance()) continue;
				if (rule.kind().equals("fluid")) {
					resolveFluid(rule).ifPresent(fluid -> {
						// Uses long arithmetic and then caps at Integer.MAX_VALUE; at the limits
						// this is 16000 × 256 = 4,096,000.
						long amount = (long) rule.amount() * multiplier;
						addFluid(fluids, fluid.copyWithAmount((int) Math.min(Integer.MAX_VALUE, amount)));
					});
					continue;
				}
				List<ItemStack> generated;
				if (rule.kind().equals("item")) {
					Item item = BuiltInRegistries.ITEM.getOptional(rule.item()).orElse(null);
					// An unregistered item warns once and skips only this entity.
					if (item == null) { warn(rule.id(), "output item is not registered"); continue; }
					// Gives a uniform count from min to max inclusive; for example min 2 and max 5
					// gives nextInt(4) + 2.
					generated = List.of(new ItemStack(item,
							rule.minCount() + level.random.nextInt(rule.maxCount() - rule.minCount() + 1)));
				} else if (rule.kind().equals("loot_table")) {
					generated = sampleTable(level, entity, rule.lootTable());
				} else {
					generated = DrygmyVanillaHarvest.collect(rule.kind(), level, entity, entities);
				}
				for (ItemStack stack : generated) {
					// Drops the policy rejects, and drops already among the ordinary candidates,
					// are not added again.
					if (!DrygmyLootPolicy.shouldKeep(stack) || ordinaryCandidates.stream()
							.anyMatch(candidate -> ItemStack.isSameItemSameComponents(candidate, stack))) continue;
					// A native kind with an explicit count replaces the drop's own count.
					// Otherwise the drop's count is capped at 64 and then scaled, so 3 drops at
					// multiplier 4 become 12.
					int unscaled = nativeKind && rule.overrideCount()
							? rule.minCount() + level.random.nextInt(rule.maxCount() - rule.minCount() + 1)
							: Math.min(stack.getCount(), 64);
					int count = (int) Math.min(Integer.MAX_VALUE, (long) unscaled * multiplier);
					addItem(items, stack.copyWithCount(count));
				}
			} catch (RuntimeException failure) { warn(rule.id(), "could not evaluate rule: " + failure.getClass().getSimpleName()); }
		}
		return new Harvest(List.copyOf(items), List.copyOf(fluids));
	}

	/**
	 * Supplies only the parameters the table's parameter set allows, with shears as the tool and a
	 * generic damage source. create still rejects a table that needs a parameter left unset, and
	 * collect catches that.
	 */
	static List<ItemStack> sampleTable(ServerLevel level, LivingEntity entity, ResourceLocation id) {
		LootTable table = level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
		Set<LootContextParam<?>> allowed = table.getParamSet().getAllowed();
		LootParams.Builder builder = new LootParams.Builder(level);
		if (allowed.contains(LootContextParams.ORIGIN)) builder.withParameter(LootContextParams.ORIGIN, entity.position());
		if (allowed.contains(LootContextParams.THIS_ENTITY)) builder.withParameter(LootContextParams.THIS_ENTITY, entity);
		if (allowed.contains(LootContextParams.TOOL)) builder.withParameter(LootContextParams.TOOL, new ItemStack(Items.SHEARS));
		if (allowed.contains(LootContextParams.DAMAGE_SOURCE)) builder.withParameter(LootContextParams.DAMAGE_SOURCE, level.damageSources().generic());
		return table.getRandomItems(builder.create(table.getParamSet()));
	}

	/**
	 * Tries the fluid container first, then the fluid id, then the fluid tag. The amount of 1 is a
	 * placeholder that collect replaces with rule.amount() × multiplier.
	 */
	private static Optional<FluidStack> resolveFluid(Rule rule) {
		if (rule.fluidContainer() != null) {
			Item item = BuiltInRegistries.ITEM.getOptional(rule.fluidContainer()).orElse(null);
			if (item != null) {
				Optional<FluidStack> fluid = FluidUtil.getFluidContained(item.getDefaultInstance());
				// Reads the fluid from the container item's default stack; an item that holds no
				// fluid falls through to the next option.
				if (fluid.isPresent() && !fluid.get().isEmpty()) return Optional.of(fluid.get().copyWithAmount(1));
			}
		}
		// A flowing fluid id is mapped to its source fluid, and the empty fluid yields no output.
		if (rule.fluid() != null) return BuiltInRegistries.FLUID.getOptional(rule.fluid())
				.map(DrygmyHarvestCatalog::sourceFluid).filter(fluid -> fluid != Fluids.EMPTY)
				.map(fluid -> new FluidStack(fluid, 1));
		if (rule.fluidTag() == null) return Optional.empty();
		Set<Fluid> sources = new HashSet<>();
		// An unknown tag leaves the set empty, so the result is Optional.empty.
		BuiltInRegistries.FLUID.getTag(TagKey.create(Registries.FLUID, rule.fluidTag()))
				.ifPresent(tag -> tag.forEach(holder -> sources.add(sourceFluid(holder.value()))));
		// Picks the source fluid whose registry id sorts first as a string, so the choice does not
		// depend on set order.
		return sources.stream().filter(fluid -> fluid != Fluids.EMPTY)
				.sorted(Comparator.comparing(fluid -> BuiltInRegistries.FLUID.getKey(fluid).toString())).findFirst()
				.map(fluid -> new FluidStack(fluid, 1));
	}

	private static Fluid sourceFluid(Fluid fluid) {
		return fluid instanceof FlowingFluid flowing ? flowing.getSource() : fluid;
	}

	/**
	 * Throws on any invalid or out-of-range field, and apply turns that into a warning. count is
	 * either one int or {min,max} in 1..64, chance is in 0..1, and amount is 1..16000 with a
	 * default of 1000.
	 */
	private static Rule parse(ResourceLocation id, JsonObject json) throws Exception {
		Set<ResourceLocation> entities = new HashSet<>();
		for (String entity : strings(json, "entities")) entities.add(ResourceLocation.parse(entity));
		if (entities.isEmpty()) throw new IllegalArgumentException("entities must be explicit");
		String kind = json.get("kind").getAsString();
		if (!KINDS.contains(kind)) throw new IllegalArgumentException("unsupported harvest kind");
		int min = 1, max = 1;
		if (json.has("count")) {
			JsonElement count = json.get("count");
			if (count.isJsonObject()) { min = count.getAsJsonObject().get("min").getAsInt();
				max = count.getAsJsonObject().get("max").getAsInt(); }
			else min = max = count.getAsInt();
		}
		double chance = json.has("chance") ? json.get("chance").getAsDouble() : 1.0D;
		int amount = json.has("amount") ? json.get("amount").getAsInt() : 1000;
		if (min < 1 || max < min || max > 64 || !Double.isFinite(chance) || chance < 0.0D || chance > 1.0D
				|| amount < 1 || amount > 16_000) throw new IllegalArgumentException("count/chance/amount out of bounds");
		ResourceLocation item = location(json, "item"), table = location(json, "loot_table");
		ResourceLocation fluid = location(json, "fluid"), fluidTag = location(json, "fluid_tag");
		ResourceLocation fluidContainer = location(json, "fluid_container");
		// Each simple kind needs its own output field; a fluid rule needs at least one of the
		// three fluid sources.
		if (kind.equals("item") && item == null || kind.equals("loot_table") && table == null
				|| kind.equals("fluid") && fluid == null && fluidTag == null && fluidContainer == null)
			throw new IllegalArgumentException("missing output definition");
		CompoundTag predicate = new CompoundTag();
		if (json.has("nbt")) {
			JsonElement nbt = json.get("nbt");
			if (!nbt.isJsonObject() && (!nbt.isJsonPrimitive() || !nbt.getAsJsonPrimitive().isString()))
				throw new IllegalArgumentException("nbt must be an object or SNBT compound string");
			// A JSON object is turned back into text and parsed as SNBT, so object and string
			// forms both become the same compound.
			predicate = TagParser.parseTag(nbt.isJsonObject() ? nbt.toString() : nbt.getAsString());
		}
		// Leaving both flags false matches creatures of any age.
		boolean adult = flag(json, "adult", false), baby = flag(json, "baby", false);
		if (adult && baby) throw new IllegalArgumentException("conflicting age conditions");
		// overrideCount records whether count was written explicitly, and collect uses it for
		// native kinds.
		return new Rule(id, Set.copyOf(entities), kind, item, table, min, max, json.has("count"), chance, adult,
				baby, predicate, strings(json, "variant_keys"), fluid, fluidTag, fluidContainer, amount);
	}

	/**
	 * A missing key gives an empty list; a value that is not an array of strings throws.
	 */
	private static List<String> strings(JsonObject object, String key) {
		if (!object.has(key)) return List.of();
		List<String> values = new ArrayList<>();
		for (JsonElement value : object.getAsJsonArray(key)) values.add(value.getAsString());
		return List.copyOf(values);
	}

	private static ResourceLocation location(JsonObject object, String key) {
		return object.has(key) ? ResourceLocation.parse(object.get(key).getAsString()) : null;
	}

	private static boolean flag(JsonObject object, String key, boolean fallback) {
		return object.has(key) ? object.get(key).getAsBoolean() : fallback;
	}

	/**
	 * Follows a dotted path through nested compounds. It returns null when a segment is missing or
	 * when an intermediate value is not a compound.
	 */
	private static Tag path(CompoundTag root, String path) {
		Tag value = root;
		for (String part : path.split("\\.")) {
			if (!(value instanceof CompoundTag compound)) return null;
			value = compound.get(part);
		}
		return value;
	}

	/**
	 * Merges stacks with the same item and components. The summed count is capped at
	 * Integer.MAX_VALUE, so it can exceed the normal stack size.
	 */
	private static void addItem(List<ItemStack> values, ItemStack stack) {
		for (ItemStack value : values) if (ItemStack.isSameItemSameComponents(value, stack)) {
			value.setCount((int) Math.min(Integer.MAX_VALUE, (long) value.getCount() + stack.getCount()));
			return;
		}
		values.add(stack);
	}

	/**
	 * Works like addItem but for fluid amounts.
	 */
	private static void addFluid(List<FluidStack> values, FluidStack stack) {
		for (FluidStack value : values) if (FluidStack.isSameFluidSameComponents(value, stack)) {
			value.setAmount((int) Math.min(Integer.MAX_VALUE, (long) value.getAmount() + stack.getAmount()));
			return;
		}
		values.add(stack);
	}

	private static void warn(ResourceLocation id, String reason) {
		if (WARNED.add(id)) MekanismMagic.LOGGER.warn("Drygmy harvest {} skipped: {}", id, reason);
	}

	record Harvest(List<ItemStack> items, List<FluidStack> fluids) {}
	/**
	 * Compared by value, including CompoundTag equality, which is what lets the seen set
	 * deduplicate creatures with equal variant data.
	 */
	private record HarvestKey(ResourceLocation type, String variant, CompoundTag data) {}
	private record Rule(ResourceLocation id, Set<ResourceLocation> entities, String kind, ResourceLocation item,
			ResourceLocation lootTable, int minCount, int maxCount, boolean overrideCount, double chance,
			boolean adult, boolean baby, CompoundTag nbt, List<String> variantKeys, ResourceLocation fluid,
			ResourceLocation fluidTag, ResourceLocation fluidContainer, int amount) {}
}
