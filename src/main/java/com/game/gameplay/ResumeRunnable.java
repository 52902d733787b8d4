package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can return the screen to READY.
 */
final class ResumeRunnable implements Runnable {
	GameplayScreen2 gameplay;

	ResumeRunnable(final GameplayScreen2 gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.state = PlayState.READY;
	}
}
