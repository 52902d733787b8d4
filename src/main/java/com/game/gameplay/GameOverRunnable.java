package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can trigger the game-over flow on this screen.
 */
final class GameOverRunnable implements Runnable {
	LevelPlayScreen gameplay;

	GameOverRunnable(final LevelPlayScreen gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.onGameOver();
	}
}
