/*
 * Effect for the right scroll control: a 0.0167 s frame asks scrollTo for a camera x about 16.7
 * units further right.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class ScrollRightListener implements Effect {

	private EpisodeSelectScreen screen;

	ScrollRightListener(EpisodeSelectScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void update(float delta, Entity entity) {
		// Scrolls right at 1000 units per second of frame time, clamped by scrollTo.
		EpisodeSelectScreen.scrollTo(screen, screen.camera.position.x + 1000.0f * delta);
	}
}
