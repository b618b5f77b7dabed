// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

/**
 * Only Post is an Event here, unlike NeoForge.
 */
public final class ScreenEvent {
    public static final class Init {
        public static final class Post extends Event {
            private final Screen screen;

            public Post(Screen screen) {
                this.screen = screen;
            }

            public Screen getScreen() {
                return screen;
            }
        }
    }
}
