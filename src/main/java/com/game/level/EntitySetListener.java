/*
 * Mirrors an Ashley family's membership into a set that the caller supplies and owns, adding
 * entities as they join and removing them as they leave; the set is changed in place.
 */
package com.game.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

import java.util.Set;

public final class EntitySetListener implements EntityListener {
	private Set entities;

	public EntitySetListener(Set entities) {
		this.entities = entities;
	}

	@Override
	public final void entityAdded(Entity entity) {
		this.entities.add(entity);
	}

	@Override
	public final void entityRemoved(Entity entity) {
		this.entities.remove(entity);
	}
}
