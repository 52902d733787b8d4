/*
 * Effect of the continue dialog's restart choice: hides the owner's pause system, plays the click,
 * sets RESTARTING, logs the current map as ended unfinished with score 0, then calls
 * showBaseDialog.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Restarts the level and logs the level end as not completed before the restart confirmation shows.
 */
final class ContinueRestartListener implements Effect {
	private ContinueDialog dialog;

	ContinueRestartListener(final ContinueDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void update(float delta, Entity entity) {
		dialog.owner.pauseSystem.hide();
		dialog.game.playClick();
		// The state is set before showBaseDialog runs, so that call already sees RESTARTING.
		dialog.owner.state = PlayState.RESTARTING;
		dialog.game.platform.logLevelEnd(dialog.game.playerData.getCurrentMapName(), 0f, false);
		dialog.owner.showBaseDialog();
	}
}
