package com.game.gameplay;

final class OpenGameListener implements com.fennetec.component.Effect {

	private com.game.data.MainGame game;
	
	OpenGameListener(MainMenuScreen mainMenuScreen, com.game.data.MainGame game) {
		this.game = game;
	}
	
	@Override
	public final void update(float delta, com.badlogic.ashley.core.Entity entity) {
		// Switches straight to the credits screen, with no transition or click sound.
		game.setScreen(game.localMapsScreen);
	}
}
