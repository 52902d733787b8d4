package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler bound to one level number. It stores that level before starting gameplay, so the
 * gameplay screen reads the chosen level.
 */
final class SetLevelListener implements Effect {
	private int level;
	private EpisodeSelectScreen screen;

	SetLevelListener(final EpisodeSelectScreen screen, final int level) {
		this.screen = screen;
		this.level = level;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.game.playerData.setLevelNumber(level);
		screen.playScreen(screen.game.gameplayScreen);
	}
}
