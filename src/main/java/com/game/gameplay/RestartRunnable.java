package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can show the restart button.
 */
final class RestartRunnable implements Runnable {
	LevelPlayScreen gameplay;

	RestartRunnable(final LevelPlayScreen gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.showRestartButton();
	}
}
