/*
 * Click effect for the load-failure back button: it plays the click sound and sends the owning
 * gameplay screen on to its nextScreen.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

 final class BackClickListener implements Effect {

	private LoadFailedSystem loadErrorSystem;
	
	 BackClickListener (final LoadFailedSystem loadErrorSystem) {
		this.loadErrorSystem = loadErrorSystem;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		loadErrorSystem.game.playClick();
		loadErrorSystem.owner.transitionTo(loadErrorSystem.owner.nextScreen);
		
		// Setting IDLE means render acts on no RESTART, EXIT or SELECT state that is still
		// pending.
		loadErrorSystem.owner.state = ScreenState.IDLE;
	}
}
