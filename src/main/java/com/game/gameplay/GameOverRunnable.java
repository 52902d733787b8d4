package com.game.gameplay;

/**
 * Passed to GameplayRulesSystem so it can trigger the game-over flow on this screen.
 */
final class GameOverRunnable implements Runnable {
	GameplayScreen2 gameplay;

	GameOverRunnable(final GameplayScreen2 gameplay) {
		this.gameplay = gameplay;
	}

	@Override
	public void run() {
		gameplay.onGameOver();
	}
}
