package com.example.mekanismmagic.integration.common.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** An entity read out of an item: its type id and its saved data, whose "id" names the same type. */
public record CapturedEntity(ResourceLocation id, CompoundTag data) {
}
