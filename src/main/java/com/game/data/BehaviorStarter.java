/*
 * Deferred start of an entity's behaviour, packaged as a Runnable so it can be handed to code that
 * runs it later.
 */
package com.game.data;

import com.fennetec.ComponentMappers;
import com.badlogic.ashley.core.Entity;

/**
 * When run, calls start on the given entity's BehaviorComponent.
 */
final class BehaviorStarter implements Runnable {
	private Entity entity;

	BehaviorStarter(MainGame game, Entity entity) {
		this.entity = entity;
	}

	@Override
	public final void run() {
		// The entity must still carry a BehaviorComponent when this runs.
		ComponentMappers.behavior.get(this.entity).start(this.entity);
	}
}
