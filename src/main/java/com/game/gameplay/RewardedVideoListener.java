/*
 * The reward callback is registered before the video is requested, so a reward granted during
 * showRewardedVideo reaches CrystalRewardTask.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Effect;

/**
 * Click handler that registers the 5-crystal reward (a level's continue may have replaced it) and
 * hides its entity only when showRewardedVideo returns true.
 */
final class RewardedVideoListener implements Effect {
	private EpisodeSelectScreen screen;

	RewardedVideoListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.game.platform.setRewardCallback(new CrystalRewardTask(screen));
		if (screen.game.platform.showRewardedVideo()) {
			// The entity is moved to y 100, not removed; it stays in the engine, and when the call
			// returns false it stays where it was.
			ComponentMappers.positions.get(entity).setY(100f);
		}
	}
}
