package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that builds a new progress screen from the factory on every click.
 */
final class ProgressListener implements Effect {
	private EpisodeSelectScreen screen;

	ProgressListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.playScreen(screen.game.progressScreens.create(screen));
	}
}
