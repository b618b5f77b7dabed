/*
 * Checks that starting the game with the mod registers its content correctly. The shared test host
 * is booted once before all tests, and later calls to TestGame.host() reuse it. The tests cover
 * the construction report, the block and item registrations for four machines, which stacks get a
 * saved item container, and whether an integration counts as loaded.
 */
package com.example.mekanismmagic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mekanismmagic.block.NativeMachineBlock;
import com.example.mekanismmagic.integration.ContentIntegrationModule;
import com.example.mekanismmagic.integration.arsnouveau.ArsNouveauRegistries;

import mekanism.common.attachments.containers.ContainerType;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MekanismMagicStartTest {
    @BeforeAll
    static void boot() {
        TestGame.host();
    }

    @Test
    void startRegistersTheMachinesWithTheirItems() {
        // The host's report must record that the mod's main class was constructed; a failed start
        // would leave this line out.
        assertTrue(TestGame.host().report().contains("constructed mekanism_magic (com.example.mekanismmagic.MekanismMagic)"));
        // For each of the four machine ids, the block must be a NativeMachineBlock and the item
        // under the same id must place that block. The BlockItem cast fails if the item is
        // registered as something else.
        for (String machine : new String[] {"ritual_engine", "ultimate_spirit_factory", "basic_imbuement_factory", "enchanting_apparatus_processor"}) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("mekanism_magic", machine);
            Item item = BuiltInRegistries.ITEM.get(id);
            assertInstanceOf(NativeMachineBlock.class, BuiltInRegistries.BLOCK.get(id));
            assertEquals(BuiltInRegistries.BLOCK.get(id), ((BlockItem) item).getBlock());
        }
        // Checks that the item's translated hover name resolves, not the raw translation key.
        assertEquals("Miniature Ritual", new ItemStack(MekanismMagic.MINI_RITUAL.get()).getHoverName().getString());
    }

    @Test
    void commonSetupGivesOnlyNativeMachineItemsASavedInventory() {
        // Mekanism's item container type must accept the two machine block items but not the
        // miniature ritual item.
        assertTrue(ContainerType.ITEM.supports(new ItemStack(NativeMekanismRegistries.RITUAL_BLOCK)));
        assertTrue(ContainerType.ITEM.supports(new ItemStack(ArsNouveauRegistries.ENCHANTING_APPARATUS_PROCESSOR_BLOCK)));
        assertFalse(ContainerType.ITEM.supports(new ItemStack(MekanismMagic.MINI_RITUAL.get())));
    }

    @Test
    void integrationsCountAsLoadedOnlyWithTheirMod() {
        assertTrue(new ArsNouveauRegistries().isLoaded());
        // An anonymous module whose only identity is its mod id. Since the host does not load that
        // mod, isLoaded must be false, while the Ars Nouveau module above reports true.
        ContentIntegrationModule absent = new ContentIntegrationModule() {
            @Override
            public String modId() {
                return "botania";
            }

            @Override
            public void register(IEventBus modEventBus) {
            }
        };
        assertFalse(absent.isLoaded());
    }
}
