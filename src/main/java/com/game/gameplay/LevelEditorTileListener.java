/*
 * Click effect that plays the click sound and then transitions the episode screen to
 * game.localMapsScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Level editor tile: plays the click sound and then switches to the map list.
 */
final class LevelEditorTileListener implements Effect {
	private EpisodeSelectScreen screen;

	LevelEditorTileListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.localMapsScreen);
	}

}
