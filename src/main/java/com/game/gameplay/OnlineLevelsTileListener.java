/*
 * The game is read through the episode screen on each tap, so the target is whatever
 * localMapsScreen holds then; the switch goes through transitionTo rather than setScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Online levels tile: plays the click sound and then switches to the map list.
 */
final class OnlineLevelsTileListener implements Effect {
	private EpisodeSelectScreen screen;

	OnlineLevelsTileListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.localMapsScreen);
	}
}
