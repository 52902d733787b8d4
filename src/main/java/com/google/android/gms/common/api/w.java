package com.google.android.gms.common.api;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.EntityBehavior;

/**
 * Not Google's: the game's base for per-entity behaviours, kept under this name because some
 * forty classes extend it so. a(Entity) is start, a(Entity, float) is update.
 */
public abstract class w implements EntityBehavior {

	/**
	 * Called when the behaviour starts; does nothing unless overridden.
	 */
	public void a(Entity entity) {
	}

	public abstract void a(Entity entity, float delta);

	@Override
	public final void start(Entity entity) {
		a(entity);
	}

	@Override
	public final void update(Entity entity, float delta) {
		a(entity, delta);
	}
}
