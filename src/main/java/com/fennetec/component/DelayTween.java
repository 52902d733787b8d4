/*
 * A Tween that only takes time: its duration passes with no change to the entity.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public final class DelayTween extends Tween {

	public DelayTween(float duration) {
		super(duration);
	}

	/**
	 * Empty update that ignores both t and entity.
	 */
	@Override
	public final void update(float t, Entity entity) {
	}
}
