package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that plays the click sound and then switches to the third option screen.
 */
final class ThirdOptionListener implements Effect {
	private EpisodeSelectScreen screen;

	ThirdOptionListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.menuScreen);
	}
}
