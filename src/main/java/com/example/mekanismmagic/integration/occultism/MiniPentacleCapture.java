/*
 * Turns a built ritual pentacle in the world into data on a blank miniature ritual item. find
 * tries every known mini-ritual pentacle in all four rotations, calling the multiblock API
 * reflectively, and picks one match for the clicked block. capture then checks permissions and
 * block contents, posts break events, and re-validates the structure. It removes the blocks
 * top-down, then writes the pentacle id into the item's custom data, adding a layout list when the
 * world blocks differ from the template. Any change or exception restores removed blocks from
 * snapshots. The level's MiniPentacleClaims transaction flag keeps captures from nesting, and
 * layout maps a stored list back to world positions for an anchor and rotation.
 */
package com.example.mekanismmagic.integration.occultism;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.integration.occultism.MiniPentacleDeployment.Result;
import com.example.mekanismmagic.integration.occultism.MiniPentacleDeployment.Status;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Vec3i;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnchantingTableBlockEntity;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class MiniPentacleCapture {
	/**
	 * Custom-data key for a list of compounds, each with "position" (a packed offset in the
	 * unrotated template frame), "state" and an optional "block_entity".
	 */
	static final String LAYOUT = "mini_pentacle_layout";

	/**
	 * Caps the template volume, the simulated cell count and the stored layout length alike.
	 */
	private static final int MAX_CELLS = 1024;
	/**
	 * Flags shared by setBlock, snapshot restore and the shape updates; neighbour updates are sent
	 * separately once every cell is air.
	 */
	private static final int REMOVE_FLAGS = 50;

	private MiniPentacleCapture() {
	}

	/**
	 * True only for a non-empty mini ritual item that is not deployed and whose custom data has
	 * none of "ritual", "pentacle" or LAYOUT; a stack with no custom data counts as blank.
	 */
	public static boolean isBlank(ItemStack stack) {
		if (stack.isEmpty() || !stack.is(MekanismMagic.MINI_RITUAL.get())
				|| MiniPentacleDeployment.isDeployed(stack)) {
			return false;
		}

		CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
		return custom == null || (!custom.getUnsafe().contains("ritual")
				&& !custom.getUnsafe().contains("pentacle")
				&& !custom.getUnsafe().contains(LAYOUT));
	}

	/**
	 * Also checks the tag type, so a LAYOUT entry that is not a list gives false here, though
	 * isBlank still treats that stack as not blank.
	 */
	public static boolean hasCustomLayout(ItemStack stack) {
		CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
		return custom != null && custom.getUnsafe().contains(LAYOUT, Tag.TAG_LIST);
	}

	public static Result capture(ServerLevel level,
			ServerPlayer player,
			ItemStack miniature,
			BlockPos clickedPosition) {
		if (!isBlank(miniature)) {
			return new Result(Status.NOT_CONFIGURED, 0);
		}

		// The copy is the reference for every heldUnchanged check, and the catch block takes the
		// original custom data back from it.
		ItemStack expected = miniature.copy();
		if (!MiniPentacleDeployment.heldUnchanged(player, miniature, expected)) {
			return new Result(Status.CHANGED, 0);
		}

		MiniPentacleClaims claims = MiniPentacleClaims.get(level);
		// begin fails while a transaction is already open, for example when a handler of the break
		// events below re-enters; returning before the try leaves the outer transaction open for
		// its own end().
		if (!claims.begin()) {
			return new Result(Status.CHANGED, 0);
		}

		// removed lists cells already turned to air, in removal order, for rollback;
		// allowCustomClear becomes true only just before the custom data is written.
		boolean oldCapture = level.captureBlockSnapshots;
		List<CaptureBlock> removed = new ArrayList<>();
		boolean allowCustomClear = false;
		try {
			level.captureBlockSnapshots = false;
			Search search = find(level, clickedPosition);
			if (search.match() == null) {
				// With no match, UNLOADED means the clicked block or some candidate area was not
				// loaded; otherwise NO_PENTACLE.
				return new Result(search.unloaded() ? Status.UNLOADED : Status.NO_PENTACLE, 0);
			}

			Match selected = search.match();
			// A candidate in unloaded chunks might outrank the selected match, so nothing is
			// captured rather than risk taking the wrong pentacle.
			if (search.unloaded()) {
				return new Result(Status.UNLOADED, 0);
			}
			if (claims.claimed(selected.positions())) {
				return new Result(Status.CLAIMED, 0);
			}

			List<CaptureBlock> blocks = new ArrayList<>();
			boolean customLayout = false;
			ListTag storedLayout = new ListTag();
			// First pass: reads only, building the stored layout and the records used for later
			// checks and rollback; it returns at the first cell that fails permission, holds fluid
			// or has unsafe block entity data.
			for (Cell cell : selected.template().required()) {
				BlockPos position = selected.anchor().offset(cell.offset());
				if (!level.mayInteract(player, position)
						|| !player.mayUseItemAt(position, Direction.UP, miniature)) {
					return new Result(Status.NO_PERMISSION, 0);
				}

				BlockState state = level.getBlockState(position);
				if (!state.getFluidState().isEmpty()) {
					return new Result(Status.STRUCTURE_IN_USE, 0);
				}

				CompoundTag data = MiniPentacleDeployment.blockEntityData(level, position);
				StaticData retained = staticData(level.getBlockEntity(position), data);
				if (!retained.safe()) {
					return new Result(Status.STRUCTURE_IN_USE, 0);
				}

				// The world state is rotated back into the template frame before comparison, e.g.
				// a match found under CLOCKWISE_90 is undone with COUNTERCLOCKWISE_90.
				BlockState expectedState = (BlockState) MiniPentacleDeployment.invoke(
						cell.matcher(), "getDisplayedState", 0L);
				BlockState canonicalState = state.rotate(inverse(selected.template().rotation()));
				// Once any cell differs from the displayed state or carries retained block entity
				// data, the whole layout is written, not just the differing cells.
				customLayout |= !canonicalState.equals(expectedState)
						|| retained.data() != null && !retained.data().isEmpty();
				CompoundTag entry = new CompoundTag();
				// Offsets are also stored unrotated so layout can apply any rotation later; for
				// example, offset (1,0,0) under CLOCKWISE_90 becomes (0,0,-1), and rotating that
				// clockwise gives (1,0,0) again.
				entry.putLong("position", cell.offset().rotate(
						inverse(selected.template().rotation())).asLong());
				entry.put("state", NbtUtils.writeBlockState(canonicalState));
				if (retained.data() != null && !retained.data().isEmpty()) {
					entry.put("block_entity", retained.data());
				}
				storedLayout.add(entry);
				// The full entity data, not the filtered copy, is kept so later checks catch any
				// change; the snapshot is what rollback restores.
				blocks.add(new CaptureBlock(position, state, data,
						BlockSnapshot.create(level.dimension(), level, position, 3)));
			}

			// Every break event is posted before anything is removed, so a cancelling handler
			// aborts with the world untouched.
			for (CaptureBlock block : blocks) {
				if (NeoForge.EVENT_BUS
						.post(new BlockEvent.BreakEvent(level, block.position(), block.state(), player))
						.isCanceled()) {
					return new Result(Status.NO_PERMISSION, 0);
				}
			}

			// Event handlers may have changed the world or the player's hands, so the item, every
			// cell, its entity data and the multiblock's own validate are all checked again.
			if (!MiniPentacleDeployment.heldUnchanged(player, miniature, expected)
					|| !unchanged(level, blocks)
					|| !MiniPentacleDeployment.booleanValue(
							selected.template().multiblock(), "validate", level,
							selected.anchor(), selected.template().rotation())) {
				return new Result(Status.CHANGED, 0);
			}

			// Remove from the top down so supported blocks go before their supports.
			blocks.sort(Comparator.<CaptureBlock>comparingInt(block -> block.position().getY()).reversed());
			// Each cell is added to removed before setBlock, so a cell whose setBlock fails is
			// still restored.
			for (CaptureBlock block : blocks) {
				if (!MiniPentacleDeployment.heldUnchanged(player, miniature, expected)
						|| !level.getBlockState(block.position()).equals(block.state())
						|| !MiniPentacleDeployment.blockEntityDataMatches(level, block.position(), block.data())) {
					rollback(level, removed);
					return new Result(Status.CHANGED, 0);
				}
				removed.add(block);
				if (!level.setBlock(block.position(), Blocks.AIR.defaultBlockState(), REMOVE_FLAGS)) {
					rollback(level, removed);
					return new Result(Status.FAILED, 0);
				}
			}

			// Neighbour and shape updates wait until every cell is air, so neighbours react to the
			// whole structure being gone rather than to a partial one.
			for (CaptureBlock block : blocks) {
				level.updateNeighborsAt(block.position(), block.state().getBlock());
				block.state().updateIndirectNeighbourShapes(level, block.position(), REMOVE_FLAGS);
				Blocks.AIR.defaultBlockState().updateNeighbourShapes(level, block.position(), REMOVE_FLAGS);
			}

			// Neighbour updates can run other code, so the cells must still be air with no block
			// entity and the item must still be held.
			if (!MiniPentacleDeployment.heldUnchanged(player, miniature, expected)
					|| blocks.stream().anyMatch(block -> !level.getBlockState(block.position()).isAir()
							|| level.getBlockEntity(block.position()) != null)) {
				rollback(level, removed);
				return new Result(Status.CHANGED, 0);
			}

			// Copied into an effectively final local so the lambda below can read it.
			boolean storeCustomLayout = customLayout;
			allowCustomClear = true;
			CustomData.update(DataComponents.CUSTOM_DATA, miniature, stored -> {
				stored.putString("pentacle", selected.template().id().toString());
				if (storeCustomLayout) {
					stored.put(LAYOUT, storedLayout);
				}
			});
			// A null lease removes no claims; the positions are only recorded as retired.
			claims.retire(null, selected.positions());
			return new Result(Status.CAPTURED, blocks.size());
		} catch (ReflectiveOperationException | RuntimeException failure) {
			try {
				rollback(level, removed);
			} finally {
				if (allowCustomClear
						&& (player.getMainHandItem() == miniature || player.getOffhandItem() == miniature)) {
					CustomData original = expected.get(DataComponents.CUSTOM_DATA);
					if (original == null) {
						miniature.remove(DataComponents.CUSTOM_DATA);
					} else {
						miniature.set(DataComponents.CUSTOM_DATA, original);
					}
				}
			}
			return new Result(Status.FAILED, 0);
		} finally {
			// Runs on every exit after begin succeeded, including the early returns.
			level.captureBlockSnapshots = oldCapture;
			claims.end();
		}
	}

	/**
	 * Returns the best match plus a flag telling whether unloaded candidates could outrank it. A
	 * clicked position that is out of bounds or unloaded gives (null, true), and an empty pentacle
	 * list gives (null, false).
	 */
	private static Search find(ServerLevel level, BlockPos clicked)
			throws ReflectiveOperationException {
		if (!level.isInWorldBounds(clicked) || !level.hasChunkAt(clicked)) {
			return new Search(null, true);
		}

		List<Match> matches = new ArrayList<>();
		List<Template> unloaded = new ArrayList<>();
		List<ResourceLocation> ids = OccultismRecipeBridge.miniRitualPentacleIds(level);
		if (ids.isEmpty()) {
			return new Search(null, false);
		}
		// The predicate type is loaded by name, and its three-argument test is invoked with level,
		// position and state.
		Class<?> triPredicate = Class.forName(
				"com.klikli_dev.modonomicon.api.multiblock.TriPredicate");
		Method test = triPredicate.getMethod("test", Object.class, Object.class, Object.class);

		for (ResourceLocation id : ids) {
			Optional<OccultismRecipeBridge.RitualProjection> projection =
					OccultismRecipeBridge.findProjectionByPentacle(level, id);
			if (projection.isEmpty()) {
				continue;
			}
			Object multiblock = projection.get().multiblock();
			Object sizeValue = MiniPentacleDeployment.invoke(multiblock, "getSize");
			// Width and depth must be 1..33, height 1..8, and the volume at most 1024; a 16×4×16
			// template (1024) passes, while 33×8×33 (8712) is skipped.
			if (!(sizeValue instanceof Vec3i size)
					|| size.getX() < 1 || size.getY() < 1 || size.getZ() < 1
					|| size.getX() > 33 || size.getY() > 8 || size.getZ() > 33
					|| (long) size.getX() * size.getY() * size.getZ() > MAX_CELLS) {
				continue;
			}
			for (Rotation rotation : Rotation.values()) {
				// Simulating at BlockPos.ZERO makes each world position an offset from the anchor.
				Object simulated = MiniPentacleDeployment.invoke(multiblock, "simulate",
						level, BlockPos.ZERO, rotation, false, false);
				if (!(simulated instanceof Pair<?, ?> pair)
						|| !(pair.getSecond() instanceof Collection<?> results)
						|| results.size() > MAX_CELLS) {
					continue;
				}
				// origin keeps every simulated offset, including cells that are not counted, for
				// the load check; required keeps only the counted cells.
				List<Cell> required = new ArrayList<>();
				List<BlockPos> origin = new ArrayList<>();
				for (Object result : results) {
					BlockPos offset = (BlockPos) MiniPentacleDeployment.invoke(result, "getWorldPosition");
					Object cellMatcher = MiniPentacleDeployment.invoke(result, "getStateMatcher");
					origin.add(offset);
					if (MiniPentacleDeployment.booleanValue(cellMatcher, "countsTowardsTotalBlocks")) {
						required.add(new Cell(offset, cellMatcher));
					}
				}
				if (required.isEmpty()) {
					continue;
				}
				Template template = new Template(id, multiblock, rotation, required, tier(id));
				// When a required cell sits at offset zero, any candidate anchor must itself match
				// that cell.
				Cell coreCell = required.stream()
						.filter(cell -> cell.offset().equals(BlockPos.ZERO)).findFirst().orElse(null);
				// Every required cell matching the clicked block yields a candidate anchor.
				Set<BlockPos> anchors = new LinkedHashSet<>();
				for (Cell cell : required) {
					if (matchesCell(test, cell.matcher(), level, clicked, rotation)) {
						// The anchor is the clicked block minus the cell offset, e.g. clicked
						// (10,64,10) with offset (2,0,-1) gives anchor (8,64,11).
						anchors.add(clicked.subtract(cell.offset()));
					}
				}
				for (BlockPos anchor : anchors) {
					if (!level.isInWorldBounds(anchor) || !level.hasChunkAt(anchor)
							|| coreCell != null && !matchesCell(test, coreCell.matcher(), level, anchor, rotation)) {
						continue;
					}
					// An unloaded area records the template for the blocking test at the end
					// instead of producing a match.
					if (!loaded(level, anchor, origin)) {
						unloaded.add(template);
						continue;
					}
					if (MiniPentacleDeployment.booleanValue(multiblock,
							"validate", level, anchor, rotation)) {
						Set<BlockPos> positions = new HashSet<>();
						required.forEach(cell -> positions.add(anchor.offset(cell.offset())));
						matches.add(new Match(template, anchor, Set.copyOf(positions)));
					}
				}
			}
		}

		// Drops any match whose positions are a strict subset of another match's positions.
		List<Match> maximal = matches.stream()
				.filter(candidate -> matches.stream().noneMatch(other ->
						other.positions().size() > candidate.positions().size()
								&& other.positions().containsAll(candidate.positions())))
				.toList();
		// Ranks by higher tier, then more cells, then id text, packed anchor and rotation ordinal,
		// so the choice does not depend on iteration order.
		Match best = maximal.stream()
				.sorted(Comparator.<Match>comparingInt(match -> match.template().tier()).reversed()
						.thenComparing(Comparator.<Match>comparingInt(match -> match.positions().size()).reversed())
						.thenComparing(match -> match.template().id().toString())
						.thenComparingLong(match -> match.anchor().asLong())
						.thenComparingInt(match -> match.template().rotation().ordinal()))
				.findFirst().orElse(null);
		// Blocks when there is no best match, or when an unloaded candidate has a higher tier or
		// at least as many required cells; one with the same tier and fewer cells does not block.
		boolean blocked = unloaded.stream()
				.anyMatch(candidate -> best == null
						|| candidate.tier() > best.template().tier()
						|| candidate.required().size() >= best.positions().size());
		return new Search(best, blocked);
	}

	private static boolean matchesCell(Method test, Object matcher, ServerLevel level, BlockPos position, Rotation rotation)
			throws ReflectiveOperationException {
		Object predicate = MiniPentacleDeployment.invoke(matcher, "getStatePredicate");
		// Like capture, the state is rotated back into the template frame before the predicate
		// sees it.
		return Boolean.TRUE.equals(test.invoke(predicate, level, position,
				level.getBlockState(position).rotate(inverse(rotation))));
	}

	// Each cell and its horizontal neighbours must be inside the world and loaded.
	private static boolean loaded(ServerLevel level, BlockPos anchor, List<BlockPos> offsets) {
		for (BlockPos offset : offsets) {
			BlockPos position = anchor.offset(offset);
			// Nine positions at the same height: the cell itself and its eight horizontal
			// neighbours.
			for (BlockPos around : new BlockPos[] {
					position, position.offset(1, 0, 0), position.offset(-1, 0, 0), position.offset(0, 0, 1),
					position.offset(0, 0, -1), position.offset(1, 0, 1), position.offset(1, 0, -1),
					position.offset(-1, 0, 1), position.offset(-1, 0, -1) }) {
				if (!level.isInWorldBounds(around) || !level.hasChunkAt(around)) return false;
			}
		}
		return true;
	}

	/**
	 * Substrings are tested in this order, so a path containing both "marid" and "foliot" gets 4;
	 * an unmatched path gets 0.
	 */
	static int tier(ResourceLocation id) {
		String path = id.getPath();
		if (path.contains("marid")) return 4;
		if (path.contains("afrit")) return 3;
		if (path.contains("djinni")) return 2;
		if (path.contains("foliot")) return 1;
		return 0;
	}

	/**
	 * The two quarter turns swap, while NONE and CLOCKWISE_180 are their own inverses.
	 */
	static Rotation inverse(Rotation rotation) {
		return switch (rotation) {
			case CLOCKWISE_90 -> Rotation.COUNTERCLOCKWISE_90;
			case COUNTERCLOCKWISE_90 -> Rotation.CLOCKWISE_90;
			default -> rotation;
		};
	}

	/**
	 * Maps world positions to states and optional entity data for deployment, or returns an empty
	 * map without LAYOUT. It throws IllegalArgumentException for an empty or oversized list,
	 * offsets beyond ±32/±8/±32, an air state or a duplicate position. A LAYOUT entry that is not
	 * a compound list reads as empty and so throws.
	 */
	static Map<BlockPos, LayoutBlock> layout(ServerLevel level, ItemStack stack, BlockPos anchor, Rotation rotation) {
		CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
		if (custom == null || !custom.getUnsafe().contains(LAYOUT)) return Map.of();
		ListTag list = custom.getUnsafe().getList(LAYOUT, Tag.TAG_COMPOUND);
		if (list.isEmpty() || list.size() > MAX_CELLS) {
			throw new IllegalArgumentException("Invalid captured pentacle layout");
		}
		Map<BlockPos, LayoutBlock> result = new LinkedHashMap<>();
		HolderLookup.RegistryLookup<Block> blocks =
				level.registryAccess().lookupOrThrow(Registries.BLOCK);
		for (Tag value : list) {
			CompoundTag entry = (CompoundTag) value;
			BlockPos offset = BlockPos.of(entry.getLong("position"));
			if (Math.abs(offset.getX()) > 32 || Math.abs(offset.getY()) > 8
					|| Math.abs(offset.getZ()) > 32) {
				throw new IllegalArgumentException("Captured pentacle outside bounds");
			}
			BlockPos position = anchor.offset(offset.rotate(rotation));
			// The state is read against the block registry in the unrotated frame, then turned by
			// the deployment rotation, as the offset is.
			BlockState state = NbtUtils.readBlockState(blocks, entry.getCompound("state")).rotate(rotation);
			CompoundTag data = entry.contains("block_entity", Tag.TAG_COMPOUND)
					? entry.getCompound("block_entity").copy() : null;
			if (state.isAir() || result.put(position, new LayoutBlock(state, data)) != null) {
				throw new IllegalArgumentException("Invalid captured pentacle cell");
			}
		}
		return result;
	}

	// Only block entities whose data is static and safe to copy may be captured.
	private static StaticData staticData(BlockEntity blockEntity, CompoundTag data) {
		// A position without a block entity is safe and retains no data.
		if (blockEntity == null) return new StaticData(true, null);
		CompoundTag safe = data.copy();
		// Any attachment data makes the block unsafe.
		if (safe.contains("neoforge:attachments") || safe.contains("NeoForgeData")) {
			return new StaticData(false, null);
		}
		// The bowl is accepted only if nothing remains after dropping inventory and
		// lastChangeTime; it never retains data.
		if (MiniPentacleDeployment.isOccultismSacrificialBowl(blockEntity)) {
			if (!MiniPentacleDeployment.safeGuardBlockEntity(blockEntity, safe)) {
				return new StaticData(false, null);
			}
			safe.remove("inventory");
			safe.remove("lastChangeTime");
			return new StaticData(safe.isEmpty(), null);
		}
		// Exact class checks: subclasses fall through to the final rejection. A beacon keeps its
		// data except "Levels".
		if (blockEntity.getClass() == BeaconBlockEntity.class) {
			safe.remove("Levels");
			return new StaticData(true, safe);
		}
		if (blockEntity.getClass() == SkullBlockEntity.class
				|| blockEntity.getClass() == EnchantingTableBlockEntity.class) {
			return new StaticData(true, safe);
		}
		return new StaticData(false, null);
	}

	/**
	 * Also fails when a cell's chunk is no longer loaded.
	 */
	private static boolean unchanged(ServerLevel level, List<CaptureBlock> blocks) {
		return blocks.stream().allMatch(block -> level.hasChunkAt(block.position())
				&& level.getBlockState(block.position()).equals(block.state())
				&& MiniPentacleDeployment.blockEntityDataMatches(level, block.position(), block.data()));
	}

	private static void rollback(ServerLevel level, List<CaptureBlock> removed) {
		boolean oldRestore = level.restoringBlockSnapshots;
		level.restoringBlockSnapshots = true;
		try {
			// Restores in reverse removal order, bottom-up after the top-down removal; each
			// failure is logged and the loop carries on.
			for (int index = removed.size() - 1; index >= 0; index--) {
				try {
					if (!removed.get(index).snapshot().restore(REMOVE_FLAGS)) {
						MekanismMagic.LOGGER.error(
								"Could not restore captured pentacle at {}", removed.get(index).position());
					}
				} catch (RuntimeException failure) {
					MekanismMagic.LOGGER.error(
							"Exception restoring captured pentacle at {}", removed.get(index).position(), failure);
				}
			}
		} finally {
			level.restoringBlockSnapshots = oldRestore;
		}
	}

	/**
	 * data is null when the stored cell had no block entity data.
	 */
	record LayoutBlock(BlockState state, CompoundTag data) {
	}

	private record StaticData(boolean safe, CompoundTag data) {
	}

	/**
	 * data is the unfiltered entity data, compared before removal to detect changes.
	 */
	private record CaptureBlock(BlockPos position, BlockState state,
			CompoundTag data, BlockSnapshot snapshot) {
	}

	/**
	 * offset is relative to the anchor in the rotated frame; matcher is a multiblock state
	 * matcher.
	 */
	private record Cell(BlockPos offset, Object matcher) {
	}

	private record Template(ResourceLocation id, Object multiblock, Rotation rotation, List<Cell> required, int tier) {
	}

	private record Match(Template template, BlockPos anchor, Set<BlockPos> positions) {
	}

	private record Search(Match match, boolean unloaded) {
	}
}
