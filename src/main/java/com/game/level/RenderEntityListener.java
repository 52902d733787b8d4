package com.game.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

/**
 * Keeps phase assignment in step with the renderable family: added entities get a RenderPhaseHolder
 * and removed ones lose it.
 */
final class RenderEntityListener implements EntityListener {
	RenderEntityListener(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void entityAdded(Entity entity) {
		this.renderSystem.assignPhase(entity);
	}

	@Override
	public final void entityRemoved(Entity entity) {
		RenderSystem.removeRenderComponent(entity);
	}
}
