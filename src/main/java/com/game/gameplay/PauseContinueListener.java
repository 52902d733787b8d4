/*
 * Click effect for the pause menu's back button: it closes the pause menu, plays the click and
 * sets EXIT, so render moves to nextScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class PauseContinueListener implements Effect {

	private PauseMenuSystem pauseSystem;
	
	PauseContinueListener (PauseMenuSystem pauseSystem) {
		this.pauseSystem = pauseSystem;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		pauseSystem.owner.pauseSystem.close();
		pauseSystem.game.playClick();
		pauseSystem.owner.state = ScreenState.EXIT;
	}
}
