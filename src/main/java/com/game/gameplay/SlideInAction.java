package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

/**
 * Places both side panels symmetrically, one sixth of the viewport in from each edge.
 */
final class SlideInAction extends com.fennetec.component.TimedEffect {
	
	private GameplayScreen screen;
	private float delay;
	
	SlideInAction(GameplayScreen screen, float delay) {
		super(0.0f);
		this.screen = screen;
		this.delay = delay;
	}

	@Override
	public final void tick(float elapsed, Entity entity) {
		// The fraction comes from the time since the delay ran out and is capped at 1, so the
		// panels arrive 0.04 s after it; before it they stay out past the edges.
		float value = Math.min(25.0f * (elapsed - delay), 1.0f);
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
