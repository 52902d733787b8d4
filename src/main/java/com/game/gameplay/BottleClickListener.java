/*
 * Click effect for the pause menu's play button, which spends one bottle to resume play. It closes
 * the pause menu, lowers the stored BOTTLE count by one, adds 5 stamina and returns the player to
 * NORMAL. It then sets the screen back to PLAYING and reports the bottle use to the platform.
 */
package com.game.gameplay;

import com.game.Bonus;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;

final class BottleClickListener implements Effect {

	private PauseMenuSystem pauseSystem;
	
	BottleClickListener (PauseMenuSystem pauseSystem) {
		this.pauseSystem = pauseSystem;
	}
	
	@Override
	public final void update(float dur, Entity e) {
		pauseSystem.owner.pauseSystem.close();
		pauseSystem.game.playClick();
		pauseSystem.game.playerData.setScore(Bonus.BOTTLE,
				pauseSystem.game.playerData.getScore(Bonus.BOTTLE) - 1);
		
		Jack.addStamina(5);
		pauseSystem.owner.playerSystem.setState(GameStateType.NORMAL);
		
		pauseSystem.owner.state = ScreenState.PLAYING;
		
		// Logs the current map name, the bonus name and the same amount of 5 that was added as
		// stamina.
		pauseSystem.game.platform.logArtifact(
			pauseSystem.game.playerData.getCurrentMapName(),
			Bonus.BOTTLE.toString(), 5);
	}
}
