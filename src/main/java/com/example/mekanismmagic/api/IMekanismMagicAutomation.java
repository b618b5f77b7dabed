package com.example.mekanismmagic.api;

import net.minecraft.world.item.ItemStack;

/** What the mod's machines hand to and take from automation such as AE2 patterns. */
public interface IMekanismMagicAutomation {
    /** One stack of a pattern; the amount may pass the stack's own count. */
    record PatternStack(ItemStack stack, long amount) {
    }
}
