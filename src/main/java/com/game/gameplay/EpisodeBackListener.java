/*
 * Click effect that plays the click sound and then transitions the episode screen to
 * game.menuScreen. It keeps no state beyond that screen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Back button of the episode list: plays the click sound and then switches to the start menu.
 */
final class EpisodeBackListener implements Effect {
	private EpisodeSelectScreen screen;

	EpisodeBackListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.menuScreen);
	}
}
