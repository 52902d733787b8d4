/*
 * Decline effect of the continue dialog: hides the owner's overlay, plays the click sound and sets
 * the owner's state to LOST. Nothing is logged here.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Declines the continue: hides the dialog and marks the run LOST.
 */
final class DeclineContinueListener implements Effect {
	private ContinueDialog dialog;

	DeclineContinueListener(final ContinueDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void update(float delta, Entity entity) {
		dialog.owner.overlay.hide();
		dialog.game.playClick();
		dialog.owner.state = PlayState.LOST;
	}
}
