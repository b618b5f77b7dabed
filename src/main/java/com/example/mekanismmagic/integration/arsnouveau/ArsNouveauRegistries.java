/*
 * Registers the Ars Nouveau content: the enchanting apparatus processor block, and an imbuement
 * factory block and tile type for every factory tier. Each imbuement block's type looks up its
 * tile type through a supplier, which lets the block be built before the tile type that needs it.
 * register() hooks the deferred registers onto the mod bus and points the pipe factory at the
 * Source pipe adapter. It also gives every Source pipe tile and imbuement factory tile Ars
 * Nouveau's Source capability, and adds the Drygmy harvest catalog as a reload listener on the
 * game bus.
 */
package com.example.mekanismmagic.integration.arsnouveau;

import com.example.mekanismmagic.MagicLang;
import com.example.mekanismmagic.MekanismMagic;
import com.example.mekanismmagic.block.NativeMachineBlock;
import com.example.mekanismmagic.container.ImbuementFactoryContainer;
import com.example.mekanismmagic.integration.ContentIntegrationModule;
import com.example.mekanismmagic.integration.common.energy.MagicMachineEnergyProfiles;
import com.example.mekanismmagic.integration.common.network.MagicPipeRegistries;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.block.attribute.AttributeEnergy;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.ContainerTypeDeferredRegister;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/** Ars Nouveau machines, registered only while Ars Nouveau is loaded. */
public final class ArsNouveauRegistries implements ContentIntegrationModule {
    /**
     * Holds the mod id's blocks; both the apparatus processor and each tier's imbuement factory
     * are added here.
     */
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister(MekanismMagic.MODID);
    public static final TileEntityTypeDeferredRegister TILES = new TileEntityTypeDeferredRegister(MekanismMagic.MODID);
    public static final ContainerTypeDeferredRegister MENUS = new ContainerTypeDeferredRegister(MekanismMagic.MODID);

    /**
     * Every imbuement factory tier shares this menu type, which builds ImbuementFactoryContainer
     * for an ImbuementFactoryBlockEntity.
     */
    public static final ContainerTypeRegistryObject<ImbuementFactoryContainer> IMBUEMENT_FACTORY_CONTAINER = MENUS.register("imbuement_factory",
            ImbuementFactoryBlockEntity.class, ImbuementFactoryContainer::new);

    public static final BlockRegistryObject<NativeMachineBlock, BlockItem> ENCHANTING_APPARATUS_PROCESSOR_BLOCK = NativeMachineBlock.register(BLOCKS, "enchanting_apparatus_processor", new BlockType());
    /**
     * Both maps are filled by the static block below, which must stay after these declarations so
     * that the maps exist when it runs.
     */
    public static final Map<FactoryTier, BlockRegistryObject<NativeMachineBlock, BlockItem>> IMBUEMENT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);
    public static final Map<FactoryTier, TileEntityTypeRegistryObject<ImbuementFactoryBlockEntity>> IMBUEMENT_FACTORY_TILES = new EnumMap<>(FactoryTier.class);

    static {
        // The block type's tile supplier reads IMBUEMENT_FACTORY_TILES only when called, so it
        // works even though the tile type for this tier is put in the map after the block is
        // registered.
        for (FactoryTier tier : FactoryTier.values()) {
            // Imbuing is a magic reaction; the buffer holds 400 ticks of one process.
            BlockTypeTile<ImbuementFactoryBlockEntity> type = BlockTypeTile.BlockTileBuilder.createBlock(() -> IMBUEMENT_FACTORY_TILES.get(tier), MagicLang.IMBUEMENT_FACTORY)
                    .with(new AttributeEnergy(() -> MagicMachineEnergyProfiles.MAGIC_REACTION, () -> MagicMachineEnergyProfiles.MAGIC_REACTION * 400L))
                    .withGui(() -> IMBUEMENT_FACTORY_CONTAINER).build();
            // The registry name is the tier's lower-case name followed by _imbuement_factory, so
            // each tier gets its own block.
            BlockRegistryObject<NativeMachineBlock, BlockItem> block = NativeMachineBlock.register(BLOCKS, tier.getLowerName() + "_imbuement_factory", type);
            IMBUEMENT_FACTORY_BLOCKS.put(tier, block);
            // Each tile is built with the tier it was registered for and its block's holder, so a
            // tile always knows which factory tier it is.
            IMBUEMENT_FACTORY_TILES.put(tier, TILES.builder(block, (pos, state) -> new ImbuementFactoryBlockEntity(tier, block.get().builtInRegistryHolder(), pos, state))
                    .serverTicker(TileEntityMekanism::tickServer).build());
        }
    }

    @Override
    public String modId() {
        // The id of the mod this module belongs to.
        return "ars_nouveau";
    }

    @Override
    public void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        // Installed before any pipe is made, since the pipe factory set next and the capabilities
        // below rely on the adapter.
        ArsSourcePipeAdapter.install();
        MagicPipeRegistries.setFactory(ArsSourcePipeAdapter::createPipe);
        // The listener reads each tile type with get() only when the event fires, after the
        // deferred registers have filled them.
        modEventBus.addListener(RegisterCapabilitiesEvent.class, event -> {
            MagicPipeRegistries.allTiles().forEach(
                    tile -> event.registerBlockEntity(CapabilityRegistry.SOURCE_CAPABILITY, tile.get(), MagicSourcePipeBlockEntity::getSourceCapability));
            IMBUEMENT_FACTORY_TILES.values().forEach(
                    tile -> event.registerBlockEntity(CapabilityRegistry.SOURCE_CAPABILITY, tile.get(), ImbuementFactoryBlockEntity::getSourceCapability));
        });
        TILES.register(modEventBus);
        MENUS.register(modEventBus);
        // The reload listener goes on the game bus rather than the mod bus, so the catalog is
        // rebuilt each time data is reloaded.
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, event -> event.addListener(DrygmyHarvestCatalog.INSTANCE));
    }
}
