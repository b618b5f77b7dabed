// Stand-in for Minecraft's Holder: a reference to a registered (or direct) value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    /** The holder that a registered game object keeps for itself. */
    final class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
