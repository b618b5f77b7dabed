// Stand-in for NeoForge's RecipesUpdatedEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RecipesUpdatedEvent extends Event {
}
