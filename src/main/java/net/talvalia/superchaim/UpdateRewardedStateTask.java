/*
 * UI-thread task that records the check time in seconds and caches rewardedVideoAd.isLoaded() for
 * isRewardedVideoReady to return.
 */
package net.talvalia.superchaim;

final class UpdateRewardedStateTask
				implements Runnable {
	
	private AndroidLauncher launcher;
	
	UpdateRewardedStateTask(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		launcher.lastAdCheckTime = System.nanoTime() / 1000000000.0;
		launcher.rewardedVideoReady = launcher.rewardedVideoAd.isLoaded();
	}
	
}
