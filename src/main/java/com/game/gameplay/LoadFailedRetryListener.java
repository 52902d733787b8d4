/*
 * Click effect for the load-failure restart button: it plays the click, closes the error menu and
 * sets RESTART so the next render rebuilds the level through resetState.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

 final class LoadFailedRetryListener implements Effect {

	private LoadFailedSystem loadErrorSystem;
	
	 LoadFailedRetryListener (final LoadFailedSystem loadErrorSystem) {
		this.loadErrorSystem = loadErrorSystem;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		loadErrorSystem.game.playClick();
		loadErrorSystem.owner.loadErrorSystem.close();
	
		loadErrorSystem.owner.state = ScreenState.RESTART;
	}
}
