/*
 * Behaviour that polls the platform for a ready rewarded video and moves its entity to y -48 when
 * one is ready or to y 100 when not. Between checks it only adds up durations.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Checks for a loaded rewarded video only once per 5 units of accumulated duration. It shows the
 * entity at y -48 when one is loaded.
 */
final class VideoButtonAction extends AbstractBehavior {
	/**
	 * Starting at 5 makes the first call with a positive duration run the check at once.
	 */
	private float timer = 5.0f;
	private EpisodeSelectScreen screen;

	VideoButtonAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(Entity e) {

	}

	@Override
	public void a(Entity e, float duration) {
		timer += duration;
		if (timer > 5f) {
			if (screen.game.platform.isRewardedVideoReady()) {
				ComponentMappers.positions.get(e).setY(-48.0f);
			} else {
				ComponentMappers.positions.get(e).setY(100.0f);
			}
			// The timer goes back to 0 rather than down by 5, so leftover time is dropped and the
			// next check needs more than 5 new units.
			timer = 0.0f;
		}
	}

}
