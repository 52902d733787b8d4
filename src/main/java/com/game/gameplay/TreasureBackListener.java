/*
 * Click effect for a TreasureScreen's back control. It plays the click sound, then moves to the
 * game's episodeScreen, a fixed target rather than a screen stored on the source screen.
 */
package com.game.gameplay;

final class TreasureBackListener implements com.fennetec.component.Effect {

	private TreasureScreen screen;
	private com.game.data.MainGame game;
	
	TreasureBackListener(TreasureScreen screen, com.game.data.MainGame game) {
		this.screen = screen;
		this.game = game;
	}
	
	@Override
	public final void update(float delta, com.badlogic.ashley.core.Entity entity) {
		// The click sound plays before the transition to the loading screen begins.
		game.playClick();
		screen.transitionTo(game.episodeScreen);
	}
}
