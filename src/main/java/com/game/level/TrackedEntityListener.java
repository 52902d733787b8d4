/*
 * Holds one owner system and edits its entities collection directly from the engine's add and
 * remove callbacks. The owner's collection changes exactly when the engine reports a change.
 */
package com.game.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

/**
 * Mirrors additions and removals of the owner's family into the owner's entity list.
 */
final class TrackedEntityListener implements EntityListener {
	private TrackedEntitySystem owner;

	TrackedEntityListener(TrackedEntitySystem owner) {
		this.owner = owner;
	}

	@Override
	public final void entityAdded(Entity entity) {
		owner.entities.add(entity);
	}

	@Override
	public final void entityRemoved(Entity entity) {
		owner.entities.remove(entity);
	}
}
