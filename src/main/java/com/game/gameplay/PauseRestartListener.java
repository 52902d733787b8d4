/*
 * Click effect for the pause menu's restart button: it closes the menu, sets RESTART so the next
 * render rebuilds the level, logs the current map as ended with 0 and false, then shows the base
 * dialog.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class PauseRestartListener implements Effect {
	private PauseMenuSystem pauseSystem;
	
	PauseRestartListener (PauseMenuSystem pauseSystem) {
		this.pauseSystem = pauseSystem;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		pauseSystem.owner.pauseSystem.close();
		pauseSystem.game.playClick();
		
		pauseSystem.owner.state = ScreenState.RESTART;
		pauseSystem.game.platform.logLevelEnd(pauseSystem.game.playerData.getCurrentMapName(),
				0f, false);
		pauseSystem.owner.showBaseDialog();
	}
}
