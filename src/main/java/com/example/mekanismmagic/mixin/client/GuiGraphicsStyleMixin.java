/*
 * While MagicGuiStyle.isTerminal() is true, the texture passed to each GuiGraphics.innerBlit call
 * is swapped for MagicGuiTextures.resolve's result; otherwise it is drawn unchanged.
 */
package com.example.mekanismmagic.mixin.client;

import com.example.mekanismmagic.client.gui.MagicGuiStyle;
import com.example.mekanismmagic.client.gui.MagicGuiTextures;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GuiGraphics.class)
abstract class GuiGraphicsStyleMixin {
    /**
     * HEAD with argsOnly and ordinal 0 rewrites the first ResourceLocation parameter before the
     * method body reads it.
     */
    @ModifyVariable(method = "innerBlit", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private ResourceLocation mekanismMagic$packGlyph(ResourceLocation texture) {
        return MagicGuiStyle.isTerminal() ? MagicGuiTextures.resolve(texture) : texture;
    }
}
