package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can show the restart button.
 */
final class RestartRunnable implements Runnable {
	GameplayScreen2 gameplay;

	RestartRunnable(final GameplayScreen2 gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.showRestartButton();
	}
}
