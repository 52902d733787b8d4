/*
 * Base for timed interpolations: subclasses apply elapsed time t, from 0 to duration, to an
 * entity.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public abstract class Tween {
	protected float duration;

	public Tween(float duration) {
		this.duration = duration;
	}
	
	public abstract void update(float t,Entity entity);
	 
}
