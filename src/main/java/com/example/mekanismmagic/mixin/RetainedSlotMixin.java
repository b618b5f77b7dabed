/*
 * Lets any Slot be moved and hidden temporarily. The first positionRetainedSlot call saves the
 * original coordinates, and restoreRetainedSlot puts them back and clears the managed state. While
 * managed and not visible, isActive returns false.
 */
package com.example.mekanismmagic.mixin;

import com.example.mekanismmagic.container.RetainedSlotAccess;

import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slot.class)
public abstract class RetainedSlotMixin implements RetainedSlotAccess {
    /**
     * The shadowed coordinates are made mutable so that this mixin can reassign the final fields.
     */
    @Shadow @Mutable @Final public int x;
    @Shadow @Mutable @Final public int y;

    @Unique
    private boolean mekanismMagic$retainedManaged;
    @Unique
    private boolean mekanismMagic$retainedVisible;
    @Unique
    private int mekanismMagic$originalX;
    @Unique
    private int mekanismMagic$originalY;

    @Override
    public void mekanismMagic$positionRetainedSlot(final int x, final int y, final boolean visible) {
        // Saving only on the first call keeps a second reposition from replacing the true original
        // position with an already moved one.
        if (!this.mekanismMagic$retainedManaged) {
            this.mekanismMagic$originalX = this.x;
            this.mekanismMagic$originalY = this.y;
        }
        this.mekanismMagic$retainedManaged = true;
        this.mekanismMagic$retainedVisible = visible;
        this.x = x;
        this.y = y;
    }

    @Override
    public void mekanismMagic$setRetainedVisible(final boolean visible) {
        // This flag affects isActive only while the slot is managed.
        this.mekanismMagic$retainedVisible = visible;
    }

    @Override
    public void mekanismMagic$restoreRetainedSlot() {
        // Without a prior reposition no coordinates were saved, so nothing is restored.
        if (!this.mekanismMagic$retainedManaged) {
            return;
        }
        this.x = this.mekanismMagic$originalX;
        this.y = this.mekanismMagic$originalY;
        this.mekanismMagic$retainedManaged = false;
        this.mekanismMagic$retainedVisible = false;
    }

    @Inject(method = "isActive", at = @At("HEAD"), cancellable = true)
    private void mekanismMagic$hideClosedModuleSlot(final CallbackInfoReturnable<Boolean> cir) {
        // When the slot is unmanaged or visible, the normal isActive logic runs unchanged.
        if (this.mekanismMagic$retainedManaged && !this.mekanismMagic$retainedVisible) {
            cir.setReturnValue(false);
        }
    }
}
