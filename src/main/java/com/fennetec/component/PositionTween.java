/*
 * Moves an entity's Position in a straight line between two points over a duration.
 */
package com.fennetec.component;

import com.fennetec.ComponentMappers;
import com.badlogic.ashley.core.Entity;

public class PositionTween extends Tween {
	private Position end;
	private Position start;

	public PositionTween(float duration, Position start, Position end){
		super(duration);
		this.end = end;
		this.start = start;
	}
	
	public float ease(float t){
		return t;
	}

	@Override
	public void update(float t,Entity entity) {
		// t arrives as elapsed time, and dividing by duration gives progress. For example, t 0.5
		// with duration 2 gives 0.25, putting the entity 75% at start and 25% at end. Subclasses
		// can override ease for non-linear motion.
		t = this.ease(t / duration);
		Position p = ComponentMappers.positions.get(entity);
		float i = 1 - t;
		float x = start.getX() * i + end.getX() * t;
		float y = start.getY() * i + end.getY() * t;
		float z = start.getZ() * i + end.getZ() * t;
		p.set(x, y, z);
	}
}
