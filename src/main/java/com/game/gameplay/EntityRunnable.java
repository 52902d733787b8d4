/*
 * When run, starts the behavior component of the one entity given at construction, so that start
 * can be handed on as a Runnable.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class EntityRunnable implements Runnable {

	private Entity entity;
	
	EntityRunnable(GameplayScreen screen, Entity entity) {
		this.entity = entity;
	}
	
	@Override
	public final void run() {
		com.fennetec.ComponentMappers.behavior.get(entity).start(entity);
	}
}
