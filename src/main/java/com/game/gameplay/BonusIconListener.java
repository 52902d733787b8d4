/*
 * Click effect that plays the click sound and opens game.tradeScreen. The episode screen is first
 * passed to the trade screen's setNextScreen, and that call's return value is the transition
 * target.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class BonusIconListener implements Effect {

	private EpisodeSelectScreen screen;

	BonusIconListener(EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void update(float delta, Entity entity) {
		screen.game.playClick();
		// Transitions to whatever tradeScreen.setNextScreen returns after being given this screen.
		screen.transitionTo(screen.game.tradeScreen
				.setNextScreen(screen));
	}
}
