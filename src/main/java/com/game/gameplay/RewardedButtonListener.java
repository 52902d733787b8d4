/*
 * On click, registers a reward callback, asks the platform to show a rewarded video and plays the
 * click sound.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class RewardedButtonListener implements Effect {
	final ContinueDialog dialog;

	RewardedButtonListener(final ContinueDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void update(float delta, Entity entity) {
		dialog.game.platform
				.setRewardCallback(new RewardedRunnable(this));
		dialog.game.platform.showRewardedVideo();
		dialog.game.playClick();
	}
}
