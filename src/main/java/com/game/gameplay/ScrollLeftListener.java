/*
 * A 0.016 s frame asks scrollTo for a camera x 16 units to the left; any limit is left to
 * scrollTo.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Scrolls the camera left by 1000 * delta on every update.
 */
final class ScrollLeftListener implements Effect {
	private EpisodeSelectScreen screen;

	ScrollLeftListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		EpisodeSelectScreen.scrollTo(screen, screen.camera.position.x - delta * 1000.0f);
	}

}
