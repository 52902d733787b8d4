/*
 * Touch effect created in MapGeneratorScreen's constructor with two key codes; it leaves the
 * generator for the game's local maps screen.
 */
package com.game.gameplay;

final class MapGeneratorBackListener implements com.fennetec.component.Effect {

	private com.game.data.MainGame game;
	
	MapGeneratorBackListener(MapGeneratorScreen screen, com.game.data.MainGame game) {
		this.game = game;
	}
	
	@Override
	public final void update(float delta, com.badlogic.ashley.core.Entity entity) {
		// Switches straight to the map list, with no transition or click sound.
		game.setScreen(game.localMapsScreen);
	}
}
