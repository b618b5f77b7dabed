/*
 * Turns a right-click with the miniature ritual into a capture attempt on the server. useOn passes
 * the level, player, held stack and clicked position to MiniPentacleCapture. It then shows the
 * player a status line built from the result.
 */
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

/** The miniature ritual: a blank one used on a built pentacle captures it, and tells the player how it went. */
public class MiniRitualItem extends Item {
    public MiniRitualItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only a server level with a server player attempts the capture; on the client the method
        // skips straight to the return.
        if (context.getLevel() instanceof ServerLevel level && context.getPlayer() instanceof ServerPlayer player) {
            MiniPentacleDeployment.Result result = MiniPentacleCapture.capture(level, player, context.getItemInHand(), context.getClickedPos());
            // The translation key ends in the status enum's name in lower case, and the result's
            // block count is passed as the message argument; true sends it to the action bar
            // rather than chat.
            player.displayClientMessage(Component.translatable("message.mekanism_magic.mini_pentacle."
                    + result.status().name().toLowerCase(Locale.ROOT), result.blocks()), true);
        }
        // SUCCESS is returned on both sides and for every capture status, so the click is always
        // treated as handled.
        return InteractionResult.SUCCESS;
    }
}
