/*
 * UI-thread task posted by showRewardedVideo when no video is ready; unlike
 * LoadRewardedVideoIfNeeded, it requests a load without checking isLoaded.
 */
package net.talvalia.superchaim;

import com.google.android.gms.ads.AdRequest;

final class LoadRewardedVideoTask
				implements Runnable {

	private AndroidLauncher launcher;
	
	LoadRewardedVideoTask(AndroidLauncher launcher) {
		this.launcher = launcher;
		
	}
	
	@Override
	public final void run() {
		launcher.rewardedVideoAd
			.loadAd(
					"ca-app-pub-0000000000000000/1111111111",
					new AdRequest.Builder().build()
			);
	}

}
