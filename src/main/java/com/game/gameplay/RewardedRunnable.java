/*
 * Runs as the platform's reward callback: adds 5 stamina, revives the player, resumes the level
 * and hides the overlay.
 */
package com.game.gameplay;

import com.fennetec.component.GameStateType;

final class RewardedRunnable implements Runnable {
	private RewardedButtonListener parent;

	RewardedRunnable(final RewardedButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.dialog.owner.playerSystem.addStamina(5.0f);
		parent.dialog.owner.playerSystem.setState(GameStateType.ALIVE);
		parent.dialog.owner.state = PlayState.RUNNING;
		parent.dialog.owner.overlay.hide();
	}
}
