/*
 * Hooks for moving a retained slot, toggling its visibility and restoring it.
 */
package com.example.mekanismmagic.container;

public interface RetainedSlotAccess {
  void mekanismMagic$positionRetainedSlot(int x, int y, boolean active);
  void mekanismMagic$setRetainedVisible(boolean visible);
  void mekanismMagic$restoreRetainedSlot();
}
