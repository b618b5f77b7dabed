/*
 * Named integer energy amounts, one for each category of magic machine, kept as shared constants;
 * the class holds no state and cannot be instantiated.
 */
package com.example.mekanismmagic.integration.common.energy;

/** Shared energy budgets for magic-owned machines. */
public final class MagicMachineEnergyProfiles {
	public static final int MATERIAL_PROCESSING = 50;
	public static final int ASSEMBLY = 100;
	public static final int MAGIC_REACTION = 200;
	public static final int ADVANCED_RITUAL = 400;
	public static final int RESOURCE_GATHERING = 1_000;

	private MagicMachineEnergyProfiles() {
	}
}
