/*
 * Each update recentres the entity on the viewport's middle at z 1 and stretches its offset to the
 * full viewport size, so it follows resizes.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;

/**
 * Keeps a list screen's background centred on the viewport and covering it.
 */
final class ListBackgroundBehavior extends com.fennetec.component.AbstractBehavior {
	private final GameScreenBase screen;

	ListBackgroundBehavior(GameScreenBase screen) {
		this.screen = screen;
	}

	@Override
	public final void a(Entity entity, float delta) {
		// Uses half the viewport size, not the camera position, so the entity stays at these
		// coordinates wherever the camera is.
		ComponentMappers.position.get(entity)
				.set(screen.camera.viewportWidth / 2, screen.camera.viewportHeight / 2, 1f);
		ComponentMappers.offset.get(entity)
				.setPosition(screen.camera.viewportWidth, screen.camera.viewportHeight);
	}
}
