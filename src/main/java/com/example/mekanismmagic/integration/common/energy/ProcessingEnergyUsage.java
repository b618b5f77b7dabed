/*
 * Keeps a running sum for the current tick. When the clock moves, it rolls that sum into completed
 * only if the new tick directly follows the old one; a gap or first use gives 0.
 */
package com.example.mekanismmagic.integration.common.energy;

/** Tracks the previous completed one-game-tick energy budget. */
public final class ProcessingEnergyUsage {
	private boolean initialized;
	private long tick;
	private long current;
	private long completed;

	public void recordExtraction(long now, long amount) {
		if (amount <= 0) {
			return;
		}
		advance(now);
		current = current > Long.MAX_VALUE - amount ? Long.MAX_VALUE : current + amount;
	}

	public void recordRefund(long now, long amount) {
		if (amount <= 0) {
			return;
		}
		advance(now);
		current = amount >= current ? 0 : current - amount;
	}

	public long lastCompletedTick(long now) {
		advance(now);
		return completed;
	}

	public void clear() {
		initialized = false;
		completed = 0;
		current = 0;
		tick = 0;
	}

	private void advance(long now) {
		if (initialized && now == tick) {
			return;
		}
		// For example, 40 recorded at tick 10 and then queried at tick 11 gives 40, but queried at
		// tick 12 it gives 0.
		completed = initialized && tick != Long.MAX_VALUE && now == tick + 1 ? current : 0;
		current = 0;
		tick = now;
		initialized = true;
	}
}
