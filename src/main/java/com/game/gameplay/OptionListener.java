package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that plays the click sound and then switches to the option screen.
 */
final class OptionListener implements Effect {
	private EpisodeSelectScreen screen;

	OptionListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.localMapsScreen);
	}

}
