package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public final class NoOpEffect extends Tween {

	public NoOpEffect(float duration) {
		super(duration);
	}

	/**
	 * Empty update that ignores both delta and entity.
	 */
	@Override
	public final void update(float delta, Entity entity) {
	}
}
