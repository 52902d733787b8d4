package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler bound to one episode tile's number. It stores that number before opening the
 * level list, which reads the chosen episode.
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
		screen.game.playerData.setWorld(level);
		// The tile past the last world is the treasure.
		screen.transitionTo(level > screen.game.playerData.getMaxWorld() ? screen.game.treasureScreen : screen.game.levelSelectScreen);
	}
}
