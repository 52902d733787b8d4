/*
 * Each update removes entities that hold no components; such entities match no family that
 * requires a component, so systems iterating families never see them.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * Takes out of the engine the entities that were stripped of all their components but left in
 * it (as the tutorial does with its pointing hand).
 */
public class CleanupSystem extends EntitySystem {
	@Override
	public void update(float delta) {
		ImmutableArray entities = getEngine().getEntities();
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			// Only an entity with exactly zero components is removed; one left with a single
			// component stays.
			if (entity.getComponents().size() == 0) {
				getEngine().removeEntity(entity);
			}
		}
	}
}
