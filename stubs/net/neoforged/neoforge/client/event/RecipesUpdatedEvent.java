// Stand-in for NeoForge's RecipesUpdatedEvent: fired on the game bus when the client has received
// reloaded recipes.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class RecipesUpdatedEvent extends Event {
}
