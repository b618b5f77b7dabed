// Stand-in for Occultism's miner spirit item, named by its spirit_name component.
package com.klikli_dev.occultism.common.item.spirit;

import net.minecraft.world.item.Item;

public class MinerSpiritItem extends Item {
    public MinerSpiritItem(Properties properties) {
        super(properties);
    }
}
