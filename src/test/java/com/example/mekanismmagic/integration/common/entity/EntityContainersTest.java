/*
 * Checks that SimulationEntitySamples reads a captured entity back from each supported container
 * item and spawn egg, rejects players and malformed data, and that the container adapters empty
 * stacks as documented. Items and data component types are registered under the other mods' ids in
 * the built-in registries, and stack builds a container with its entity component and optional
 * ENTITY_DATA.
 */
package com.example.mekanismmagic.integration.common.entity;

import static net.minecraft.core.component.DataComponents.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.TestGame;
import com.example.mekanismmagic.integration.common.entity.component.EnderIoEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.EnderLeadEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.IndustrialForegoingEntityContainerAdapter;
import com.example.mekanismmagic.integration.common.entity.component.JustDireThingsEntityContainerAdapter;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Unbreakable;

import org.junit.jupiter.api.Test;

class EntityContainersTest {
    /**
     * VIAL is the first static initialiser, so its item call starts the test host before any
     * registry write.
     */
    static final Item VIAL = item("enderio:soul_vial", new Item.Properties());
    /**
     * A durability of 2 makes the lead damageable, which the lead-emptying case depends on.
     */
    static final Item LEAD = item("apothic_enchanting:ender_lead", new Item.Properties().durability(2));
    static final Item TOOL = item("industrialforegoing:mob_imprisonment_tool", new Item.Properties());
    static final Item CATCHER = item("justdirethings:creaturecatcher", new Item.Properties());
    static final DataComponentType<CustomData> SOUL = component("enderio:soul", CustomData.CODEC);
    static final DataComponentType<EntityType<?>> LEASHED = component("apothic_enchanting:leashed_entity_type", null);
    static final DataComponentType<CompoundTag> PRISON = component("industrialforegoing:mob_imprisonment", null);
    static final DataComponentType<String> CAUGHT = component("justdirethings:entitytype", null);

    static Item item(String id, Item.Properties properties) {
        TestGame.host();
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(properties));
    }

    static <T> DataComponentType<T> component(String id, com.mojang.serialization.Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id, DataComponentType.<T>builder().persistent(codec).build());
    }

    static CustomData nbt(String snbt) {
        return CustomData.of(TagParser.parseTag(snbt));
    }

    /**
     * A null entityData leaves the stack without ENTITY_DATA.
     */
    static <T> ItemStack stack(Item item, DataComponentType<T> type, T value, String entityData) {
        ItemStack stack = new ItemStack(item);
        stack.set(type, value);
        stack.set(ENTITY_DATA, entityData == null ? null : nbt(entityData));
        return stack;
    }

    @Test
    void eachContainerAndEggReadsBackItsEntity() {
        // Each stack stores a colour-3 sheep in a different layout: vial with entity_type and
        // entity_tag, vial with entityTag carrying its own id, lead type plus entity data, tool
        // tag holding the id, catcher string id plus entity data, a sheep egg, and a ritual egg
        // whose data names the sheep.
        for (ItemStack stack : List.of(stack(VIAL, SOUL, nbt("{entity_type:'minecraft:sheep',entity_tag:{Color:3b}}"), null),
                stack(VIAL, SOUL, nbt("{entityTag:{id:'minecraft:sheep',Color:3b}}"), null), stack(LEAD, LEASHED, EntityType.SHEEP, "{Color:3b}"),
                stack(TOOL, PRISON, TagParser.parseTag("{entity:'minecraft:sheep',Color:3b}"), null),
                stack(CATCHER, CAUGHT, "minecraft:sheep", "{Color:3b}"), stack(Items.SHEEP_SPAWN_EGG, CUSTOM_DATA, null, "{Color:3b}"),
                stack(MekanismMagic.RITUAL_SPAWN_EGG.get(), CUSTOM_DATA, null, "{id:'minecraft:sheep',Color:3b}"))) {
            CapturedEntity entity = SimulationEntitySamples.read(stack).orElseThrow();
            assertEquals(ResourceLocation.withDefaultNamespace("sheep"), entity.id());
            // The returned data must include the id, even for containers that store the type apart
            // from the tag.
            assertEquals("minecraft:sheep", entity.data().getString("id"));
            assertEquals(3, entity.data().getByte("Color"));
        }
    }

    @Test
    void playersAndMalformedOnesReadAsNothing() {
        // Rejected cases: a player in a vial, a vial type without entity_tag, an old tag with no
        // id, a lead without entity data, an unparseable tool id, an unknown catcher id, an egg
        // whose data names a player, an egg with passengers, and a ritual egg carrying
        // ritual_entity_tag.
        for (ItemStack stack : List.of(stack(VIAL, SOUL, nbt("{entity_type:'minecraft:player',entity_tag:{}}"), null),
                stack(VIAL, SOUL, nbt("{entity_type:'minecraft:sheep'}"), null), stack(VIAL, SOUL, nbt("{entityTag:{Color:3b}}"), null),
                stack(LEAD, LEASHED, EntityType.SHEEP, null), stack(TOOL, PRISON, TagParser.parseTag("{entity:'Not An Id'}"), null),
                stack(CATCHER, CAUGHT, "minecraft:unknown", null), stack(Items.SHEEP_SPAWN_EGG, CUSTOM_DATA, null, "{id:'minecraft:player'}"),
                stack(Items.SHEEP_SPAWN_EGG, CUSTOM_DATA, null, "{Passengers:[{id:'minecraft:sheep'}]}"),
                stack(MekanismMagic.RITUAL_SPAWN_EGG.get(), CUSTOM_DATA, null, "{id:'minecraft:sheep',ritual_entity_tag:'a:pool'}"))) {
            assertTrue(SimulationEntitySamples.read(stack).isEmpty());
        }
    }

    @Test
    void adaptersEmptyAsTheySay() {
        ItemStack vial = stack(VIAL, SOUL, nbt("{entity_type:'minecraft:sheep',entity_tag:{}}"), "{Tag:1b}");
        EnderIoEntityContainerAdapter vials = EnderIoEntityContainerAdapter.INSTANCE;
        // previewEmpty builds the emptied result without changing the vial; it must equal what
        // empty produces.
        ItemStack preview = vials.previewEmpty(vial).orElseThrow();
        // The first empty succeeds and the second finds nothing left to empty.
        assertTrue(vials.empty(vial) && !vials.empty(vial));
        // Both the soul component and the {Tag:1b} entity data are gone, leaving a plain vial.
        assertEquals(VIAL.getDefaultInstance().getComponents(), vial.getComponents());
        assertEquals(vial.getComponents(), preview.getComponents());
        ItemStack catcher = stack(CATCHER, CAUGHT, "minecraft:sheep", "{Color:3b}");
        assertTrue(JustDireThingsEntityContainerAdapter.INSTANCE.empty(catcher));
        assertEquals(CATCHER.getDefaultInstance().getComponents(), catcher.getComponents());
        ItemStack tool = stack(TOOL, PRISON, TagParser.parseTag("{entity:'minecraft:sheep'}"), "{Kept:1b}");
        assertTrue(IndustrialForegoingEntityContainerAdapter.INSTANCE.empty(tool));
        // The tool loses only its prison component; its {Kept:1b} entity data stays.
        assertTrue(!tool.has(PRISON) && tool.has(ENTITY_DATA));

        // A damageable lead empties only in a level, taking its release damage.
        EnderLeadEntityContainerAdapter leads = EnderLeadEntityContainerAdapter.INSTANCE;
        ItemStack lead = stack(LEAD, LEASHED, EntityType.SHEEP, "{Color:3b}");
        // The damageable lead refuses to empty in place, and emptyCopy with no level returns
        // nothing.
        assertFalse(leads.empty(lead));
        assertTrue(leads.emptyCopy(lead, null).isEmpty());
        ItemStack released = leads.emptyCopy(lead, TestGame.host().createLevel()).orElseThrow();
        // The copy takes 1 damage and loses the entity, while the original lead keeps its LEASHED
        // component.
        assertEquals(1, released.get(DAMAGE));
        assertFalse(released.has(LEASHED) || released.has(ENTITY_DATA) || !lead.has(LEASHED));
        lead.set(UNBREAKABLE, new Unbreakable(true));
        // Once unbreakable, the lead empties in place and no captured entity remains.
        assertTrue(leads.empty(lead) && leads.capturedEntity(lead).isEmpty());
    }
}
