/*
 * UI-thread task that shows the rewarded video and marks it not ready until
 * UpdateRewardedStateTask refreshes the state.
 */
package net.talvalia.superchaim;

final class ShowRewardedVideoTask
				implements Runnable {

	private AndroidLauncher launcher;
	
	ShowRewardedVideoTask(AndroidLauncher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public final void run() {
		launcher.rewardedVideoAd.show();
		launcher.rewardedVideoReady = false;
	}

}
