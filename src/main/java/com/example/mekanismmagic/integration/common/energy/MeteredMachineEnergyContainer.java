/*
 * Wraps a machine energy container so that each executed internal extraction is summed per game
 * tick, which lets a machine report how much energy its last full tick consumed. Extractions and
 * refunds both go to one ProcessingEnergyUsage, stamped with the tick that tickClock reads.
 * getLastProcessingUsage reads that meter back against the current tick.
 */
package com.example.mekanismmagic.integration.common.energy;

import java.util.function.LongSupplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.tile.base.TileEntityMekanism;

import org.jetbrains.annotations.Nullable;

/** Machine energy container that meters internal extraction per game tick. */
public final class MeteredMachineEnergyContainer<TILE extends TileEntityMekanism>
		extends MachineEnergyContainer<TILE> {
	private final ProcessingEnergyUsage usage = new ProcessingEnergyUsage();
	private final LongSupplier tickClock;

	public static <T extends TileEntityMekanism> MeteredMachineEnergyContainer<T> forInput(
			T tile,
			@Nullable IContentsListener listener) {
		// A tile with no level yet reads as tick 0, so all usage recorded before the tile has a
		// level falls into that one tick.
		return new MeteredMachineEnergyContainer<>(
				tile,
				listener,
				() -> tile.getLevel() == null ? 0L : tile.getLevel().getGameTime());
	}

	MeteredMachineEnergyContainer(
			TILE tile,
			@Nullable IContentsListener listener,
			LongSupplier tickClock) {
		this(validateBlock(tile), tile, listener, tickClock);
	}

	private MeteredMachineEnergyContainer(
			AttributeEnergy attribute,
			TILE tile,
			@Nullable IContentsListener listener,
			LongSupplier tickClock) {
		// The first predicate stops EXTERNAL automation from extracting; the second lets any
		// automation type insert.
		super(
				attribute.getStorage(), attribute.getUsage(),
				automation -> automation != AutomationType.EXTERNAL,
				automation -> true, tile, listener);
		this.tickClock = tickClock;
	}

	@Override
	public long extract(long amount, Action action, AutomationType automationType) {
		long extracted = super.extract(amount, action, automationType);
		// Only executed INTERNAL extractions that moved energy are metered, so simulations and
		// external or manual pulls leave the meter alone.
		if (action.execute() && automationType == AutomationType.INTERNAL
				&& extracted > 0) {
			usage.recordExtraction(tickClock.getAsLong(), extracted);
		}
		return extracted;
	}

	public long refundInternalEnergy(long amount) {
		if (amount <= 0) {
			return 0;
		}
		// insert returns what did not fit, so restored is the accepted part. For example,
		// refunding 100 with room for 30 restores 30 and takes only 30 off the meter.
		long remainder = super.insert(amount, Action.EXECUTE, AutomationType.INTERNAL);
		long restored = amount - remainder;
		usage.recordRefund(tickClock.getAsLong(), restored);
		return restored;
	}

	public long getLastProcessingUsage() {
		return usage.lastCompletedTick(tickClock.getAsLong());
	}

	public void clearProcessingUsage() {
		usage.clear();
	}
}
