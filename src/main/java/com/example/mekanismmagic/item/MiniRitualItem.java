package com.example.mekanismmagic.item;

import com.example.mekanismmagic.integration.occultism.MiniPentacleCapture;
import com.example.mekanismmagic.integration.occultism.MiniPentacleDeployment;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/** The miniature ritual: a blank one used on a block of a built pentacle captures it. */
public class MiniRitualItem extends Item {
    public MiniRitualItem(Properties properties) {
        super(properties);
    }

    /** Captures on the server and tells the player how it went. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level) || !(context.getPlayer() instanceof ServerPlayer player)) {
            return InteractionResult.SUCCESS;
        }
        MiniPentacleDeployment.Result result = MiniPentacleCapture.capture(level, player, context.getItemInHand(), context.getClickedPos());
        player.displayClientMessage(Component.translatable("message.mekanism_magic.mini_pentacle."
                + result.status().name().toLowerCase(Locale.ROOT), result.blocks()), true);
        return result.status() == MiniPentacleDeployment.Status.CAPTURED ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }
}
