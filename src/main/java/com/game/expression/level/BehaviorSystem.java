/*
 * Ticks each entity's behaviour once per engine update, passing it the entity and the frame time.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.fennetec.ComponentMappers;
import com.fennetec.component.BehaviorComponent;

/**
 * Runs every entity's behaviour (the AbstractBehavior scripts, EntityBehaviors and SequenceBehaviors
 * that the builder puts in a BehaviorComponent) once per frame. Every screen has it, so fades,
 * layouts and tweens run everywhere.
 */
public class BehaviorSystem extends IteratingSystem {
	public BehaviorSystem() {
		super(Family.all(BehaviorComponent.class).get());
	}

	@Override
	protected void processEntity(Entity entity, float delta) {
		// The family guarantees the component exists, but its behavior field must also be non-null
		// here.
		ComponentMappers.behavior.get(entity).behavior.update(entity, delta);
	}
}
