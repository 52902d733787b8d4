/*
 * Adapts EntityBehavior to two overloads named a: start and update are final and only forward, so
 * subclasses override a(Entity) or a(Entity, float).
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

/**
 * The game's base for per-entity behaviours: a(Entity) is start, a(Entity, float) is update.
 */
public abstract class AbstractBehavior implements EntityBehavior {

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
