/*
 * Click effect that plays the click sound, then passes the episode screen to
 * bankScreen.setNextScreen. That call returns the bank screen, which becomes the transition
 * target, so the bank's back button leads here.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Click handler that opens the bank screen, which returns to this screen.
 */
final class EpisodeBankListener implements Effect {
	private EpisodeSelectScreen screen;

	EpisodeBankListener(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		screen.transitionTo(screen.game.bankScreen.setNextScreen(screen));
	}
}
