/*
 * Each frame it calls update on every entity's FlingInputComponent with the frame time, so drags
 * and flings advance even without new input.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.fennetec.component.FlingInputComponent;

/**
 * Advances the drag components every frame: a held drag measures its time, and a released fling
 * coasts on, slowing down, through its DragListener.
 */
public class MotionSystem extends IteratingSystem {
	public MotionSystem() {
		super(Family.all(FlingInputComponent.class).get());
	}

	@Override
	protected void processEntity(Entity entity, float delta) {
		entity.getComponent(FlingInputComponent.class).update(delta);
	}
}
