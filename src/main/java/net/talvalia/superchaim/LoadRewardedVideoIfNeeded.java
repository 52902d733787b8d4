/*
 * UI-thread task posted by onRewarded that requests a new rewarded video only when none is loaded,
 * so an ad that is already loaded is not reloaded.
 */
package net.talvalia.superchaim;

import com.google.android.gms.ads.AdRequest;

final class LoadRewardedVideoIfNeeded
				implements Runnable {
	
	private AndroidLauncher launcher;
	
	LoadRewardedVideoIfNeeded(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		if (!launcher.rewardedVideoAd.isLoaded()) {
			launcher.rewardedVideoAd
				.loadAd("ca-app-pub-0000000000000000/1111111111",
						new AdRequest.Builder().build());
		}
	}
	
}
