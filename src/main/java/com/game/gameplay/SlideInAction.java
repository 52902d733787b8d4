package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

/**
 * Places both side panels symmetrically, one sixth of the viewport in from each edge.
 */
final class SlideInAction extends com.fennetec.component.TimedEffect {
	
	private GameplayScreen screen;
	
	SlideInAction(GameplayScreen screen, float delay) {
		super(0.0f);
		this.screen = screen;
	}

	@Override
	public final void tick(float delta, Entity entity) {
		// The fraction comes from this frame's delta alone and is capped at 1, so a delta of 0.04
		// s or more reaches the end and stops.
		float value = Math.min(25.0f * delta, 1.0f);
		com.fennetec.component.Position position = com.fennetec.ComponentMappers.positions.get(screen.leftEntity);
		position.setX(screen.camera.viewportWidth / 6.0f * value);
		position = com.fennetec.ComponentMappers.positions.get(screen.rightEntity);
		position.setX(screen.camera.viewportWidth - screen.camera.viewportWidth / 6.0f * value);
		if (value >= 1.0f) {
			stop();
		}
	}

	@Override
	public final void start(Entity entity) {
		super.start(entity);
		com.fennetec.component.Position position = com.fennetec.ComponentMappers.positions.get(screen.leftEntity);
		position.set(-screen.camera.viewportWidth, screen.camera.viewportHeight / 3f, -14.0f);
		position = com.fennetec.ComponentMappers.positions.get(screen.rightEntity);
		position.set(-screen.camera.viewportWidth, screen.camera.viewportHeight / 3f, -14.0f);
	}
}
