/*
 * Per-entity logic with a start hook and an update call that takes delta.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public interface EntityBehavior {
	public void start(Entity entity);
	/**
	 * Takes the entity first, then delta, the reverse of Effect.update.
	 */
	public void update(Entity entity,float delta);
}
