package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can return the screen to READY.
 */
final class ResumeRunnable implements Runnable {
	LevelPlayScreen gameplay;

	ResumeRunnable(final LevelPlayScreen gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.state = PlayState.READY;
	}
}
