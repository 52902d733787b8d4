/*
 * Adds five to the player's crystal score each time it runs, reading the current score first.
 */
package com.game.gameplay;

import com.game.Bonus;

final class CrystalRewardTask implements Runnable {
	private EpisodeSelectScreen screen;

	CrystalRewardTask(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.game.playerData.setScore(Bonus.CRYSTAL, screen.game.playerData.getScore(Bonus.CRYSTAL) + 5);
	}
}
