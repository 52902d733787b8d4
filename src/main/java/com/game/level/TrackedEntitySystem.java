/*
 * Base for systems that keep a plain list of one family's entities, with the family supplied by a
 * subclass. addedToEngine copies the current members and then registers a TrackedEntityListener,
 * and removedFromEngine unregisters that listener and empties the list. getFamily is called twice,
 * so it must return the same family both times.
 */
package com.game.level;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;

import java.util.LinkedList;
import java.util.List;

public abstract class TrackedEntitySystem extends EntitySystem {
	abstract Family getFamily();

	List entities;

	private EntityListener listener;

	public TrackedEntitySystem() {
		entities = new LinkedList();
		listener = new TrackedEntityListener(this);
	}

	@Override
	public void addedToEngine(Engine engine) {
		for (Entity entity : engine.getEntitiesFor(getFamily())) {
			entities.add(entity);
		}
		engine.addEntityListener(getFamily(), listener);
	}

	@Override
	public void removedFromEngine(Engine engine) {
		engine.removeEntityListener(listener);
		entities.clear();
	}
}
