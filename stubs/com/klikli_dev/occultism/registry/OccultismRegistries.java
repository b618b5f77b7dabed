// Stand-in for Occultism's registries.
package com.klikli_dev.occultism.registry;

import com.klikli_dev.occultism.common.blockentity.SacrificialBowlBlockEntity;
import com.klikli_dev.occultism.common.item.spirit.MinerSpiritItem;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class OccultismRegistries {
    public static final DataComponentType<String> SPIRIT_NAME = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "occultism:spirit_name",
            DataComponentType.<String>builder().persistent(Codec.STRING).build());

    static {
        Registry.register(BuiltInRegistries.BLOCK, "occultism:sacrificial_bowl", SacrificialBowlBlockEntity.BLOCK);
        Registry.register(BuiltInRegistries.ITEM, "occultism:miner_foliot", new MinerSpiritItem(new Item.Properties().component(SPIRIT_NAME, "Foliot")));
        for (String name : List.of("dictionary_of_spirits", "book_of_binding_foliot", "book_of_binding_bound_foliot")) {
            Registry.register(BuiltInRegistries.ITEM, "occultism:" + name, new Item(new Item.Properties()));
        }
        for (String name : List.of("foliot", "djinni", "afrit")) {
            Registry.register(BuiltInRegistries.ENTITY_TYPE, "occultism:" + name, new EntityType<>(null));
        }
    }

    private OccultismRegistries() {
    }

    /** Loading the class registers its content. */
    public static void bootstrap() {
    }
}
