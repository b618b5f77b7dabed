/*
 * Per-level saved data that maps packed block positions to lease UUIDs and keeps a set of retired
 * positions, both saved and loaded through the NBT methods below. A transaction flag that is never
 * saved lets begin and end bracket one operation at a time.
 */
package com.example.mekanismmagic.integration.occultism;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class MiniPentacleClaims extends SavedData {
	public static final String DATA_NAME = "mekanism_magic_mini_pentacle_claims";
	private static final Factory<MiniPentacleClaims> FACTORY = new Factory<>(
			MiniPentacleClaims::new, MiniPentacleClaims::load, null);

	/**
	 * Keys are BlockPos.asLong values; each position holds at most one lease.
	 */
	private final Map<Long, UUID> claims = new HashMap<>();
	private final Set<Long> retiredLegacyPositions = new HashSet<>();
	/**
	 * Kept only in memory, so a reload always starts with no transaction open.
	 */
	private boolean transaction;

	public static MiniPentacleClaims get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
	}

	boolean begin() {
		if (transaction) {
			return false;
		}
		transaction = true;
		return true;
	}

	void end() {
		transaction = false;
	}

	boolean claimed(Collection<BlockPos> positions) {
		return positions.stream().anyMatch(position -> claims.containsKey(position.asLong()));
	}

	/**
	 * An empty collection is never owned.
	 */
	boolean owns(UUID lease, Collection<BlockPos> positions) {
		return !positions.isEmpty() && positions.stream()
				.allMatch(position -> lease.equals(claims.get(position.asLong())));
	}

	/**
	 * Invalid when any position is retired or still claimed.
	 */
	boolean legacyInvalid(Collection<BlockPos> positions) {
		return positions.stream().anyMatch(position -> retiredLegacyPositions.contains(position.asLong())
				|| claims.containsKey(position.asLong()));
	}

	void claim(UUID lease, Collection<BlockPos> positions) {
		positions.forEach(position -> claims.put(position.asLong(), lease));
		setDirty();
	}

	/**
	 * With a lease, every position claimed by that lease is released, not only the given ones; the
	 * given positions are always added to the retired set.
	 */
	void retire(UUID lease, Collection<BlockPos> positions) {
		if (lease != null) {
			claims.entrySet().removeIf(entry -> lease.equals(entry.getValue()));
		}
		positions.forEach(position -> retiredLegacyPositions.add(position.asLong()));
		setDirty();
	}

	public static MiniPentacleClaims load(CompoundTag data, HolderLookup.Provider registries) {
		MiniPentacleClaims result = new MiniPentacleClaims();
		for (Tag value : data.getList("claims", Tag.TAG_COMPOUND)) {
			CompoundTag claim = (CompoundTag) value;
			// Entries without a lease UUID are dropped.
			if (claim.hasUUID("lease")) {
				result.claims.put(claim.getLong("position"), claim.getUUID("lease"));
			}
		}
		for (long position : data.getLongArray("retired_legacy_positions")) {
			result.retiredLegacyPositions.add(position);
		}
		return result;
	}

	@Override
	public CompoundTag save(CompoundTag data, HolderLookup.Provider registries) {
		ListTag claims = new ListTag();
		this.claims.forEach((position, lease) -> {
			CompoundTag claim = new CompoundTag();
			claim.putLong("position", position);
			claim.putUUID("lease", lease);
			claims.add(claim);
		});
		data.put("claims", claims);
		data.putLongArray("retired_legacy_positions", retiredLegacyPositions.stream()
				.mapToLong(Long::longValue).toArray());
		return data;
	}
}
