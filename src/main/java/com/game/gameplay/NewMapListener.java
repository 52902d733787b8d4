/*
 * The click plays before transitionTo, and the target is whatever screen game.generatorScreen
 * holds at tap time, not at construction.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;
import com.game.data.MainGame;

/**
 * Plus button of the map list: opens the map generator.
 */
final class NewMapListener implements Effect {
	private final LocalMapsScreen screen;
	private final MainGame game;

	NewMapListener(LocalMapsScreen screen, MainGame game) {
		this.screen = screen;
		this.game = game;
	}

	@Override
	public void update(float delta, Entity entity) {
		game.playClick();
		screen.transitionTo(game.generatorScreen);
	}
}
