/*
 * Declares the ritual engine and one spirit factory per Mekanism factory tier, each as a block
 * with its item, a tile type and a menu type in Mekanism's deferred registers. Block types reach
 * their tile and menu through suppliers, so a block can name a tile registry object that is
 * assigned later; the static fields and the static block run in textual order when the class
 * loads. register attaches all three registers to the mod bus and is called from the mod
 * constructor.
 */
package com.example.mekanismmagic;

import com.example.mekanismmagic.block.NativeMachineBlock;
import com.example.mekanismmagic.blockentity.NativeRitualEngineBlockEntity;
import com.example.mekanismmagic.blockentity.NativeSpiritFactoryBlockEntity;
import com.example.mekanismmagic.container.NativeRitualEngineContainer;
import com.example.mekanismmagic.container.NativeSpiritFactoryContainer;
import com.example.mekanismmagic.integration.common.energy.MagicMachineEnergyProfiles;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.block.attribute.AttributeEnergy;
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

/** The mod's own Mekanism machines, registered in every game. */
public final class NativeMekanismRegistries {
    /**
     * Registers blocks together with their block items under the mod's namespace.
     */
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister(MekanismMagic.MODID);

    public static final TileEntityTypeDeferredRegister TILES = new TileEntityTypeDeferredRegister(MekanismMagic.MODID);
    public static final ContainerTypeDeferredRegister MENUS = new ContainerTypeDeferredRegister(MekanismMagic.MODID);

    /**
     * Declared before the ritual block, whose GUI supplier refers to it.
     */
    public static final ContainerTypeRegistryObject<NativeRitualEngineContainer> RITUAL_ENGINE_CONTAINER = MENUS.register("ritual_engine",
            NativeRitualEngineBlockEntity.class, NativeRitualEngineContainer::new);
    /**
     * The tile supplier is a lambda because RITUAL_TILE is assigned on the next line and is still
     * null while this initialiser runs; the field is read only when the supplier is called.
     */
    public static final BlockRegistryObject<NativeMachineBlock, BlockItem> RITUAL_BLOCK = NativeMachineBlock.register(BLOCKS, "ritual_engine",
            BlockTypeTile.BlockTileBuilder.createBlock(() -> NativeMekanismRegistries.RITUAL_TILE, MagicLang.RITUAL_ENGINE)
                    .withGui(() -> RITUAL_ENGINE_CONTAINER).build());
    /**
     * Built from RITUAL_BLOCK, so it has to follow that field.
     */
    public static final TileEntityTypeRegistryObject<NativeRitualEngineBlockEntity> RITUAL_TILE = TILES.builder(RITUAL_BLOCK, NativeRitualEngineBlockEntity::new).build();
    public static final ContainerTypeRegistryObject<NativeSpiritFactoryContainer> SPIRIT_FACTORY_CONTAINER = MENUS.register("spirit_factory",
            NativeSpiritFactoryBlockEntity.class, NativeSpiritFactoryContainer::new);
    /**
     * Both maps are keyed by tier and filled together in the static block, so a tier's block and
     * its tile share one key.
     */
    public static final Map<FactoryTier, BlockRegistryObject<NativeMachineBlock, BlockItem>> SPIRIT_FACTORY_BLOCKS = new EnumMap<>(FactoryTier.class);
    public static final Map<FactoryTier, TileEntityTypeRegistryObject<NativeSpiritFactoryBlockEntity>> SPIRIT_FACTORY_TILES = new EnumMap<>(FactoryTier.class);

    static {
        // Each tier yields one block named from the tier's lower name plus "_spirit_factory", an
        // energy attribute whose second value is 400 times the first (a value of 50 would give
        // 20000), and a tile type. The tile supplier reads SPIRIT_FACTORY_TILES when called,
        // because the tile is put into the map only after this block type is built.
        for (FactoryTier tier : FactoryTier.values()) {
            // Spirits work materials: crushing, smelting and trading.
            BlockTypeTile<NativeSpiritFactoryBlockEntity> type = BlockTypeTile.BlockTileBuilder.createBlock(() -> SPIRIT_FACTORY_TILES.get(tier), MagicLang.SPIRIT_FACTORY)
                    .with(new AttributeEnergy(() -> MagicMachineEnergyProfiles.MATERIAL_PROCESSING, () -> MagicMachineEnergyProfiles.MATERIAL_PROCESSING * 400L))
                    .withGui(() -> SPIRIT_FACTORY_CONTAINER).build();
            BlockRegistryObject<NativeMachineBlock, BlockItem> block = NativeMachineBlock.register(BLOCKS, tier.getLowerName() + "_spirit_factory", type);
            SPIRIT_FACTORY_BLOCKS.put(tier, block);
            // The tile factory captures tier and block, so each tile is created for its own tier;
            // block.get() is called only when a tile is made, after registration. Mekanism's
            // tickServer drives each tile's server tick.
            SPIRIT_FACTORY_TILES.put(tier, TILES.builder(block, (pos, state) -> new NativeSpiritFactoryBlockEntity(tier, block.get().builtInRegistryHolder(), pos, state))
                    .serverTicker(TileEntityMekanism::tickServer).build());
        }
    }

    /**
     * Holds only static registrations; no instances.
     */
    private NativeMekanismRegistries() {
    }

    /**
     * Package-private; called from the mod constructor so all three registers join the same bus.
     */
    static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        TILES.register(modEventBus);
        MENUS.register(modEventBus);
    }
}
