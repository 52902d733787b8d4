/*
 * Ad listener that runs the launcher's adClosedCallback once when an interstitial closes and then
 * clears it, so a later close with no new showInterstitial call runs nothing.
 */
package net.talvalia.superchaim;

import com.google.android.gms.ads.AdListener;

final class InterstitialCloseListener
				extends AdListener {
	
	private AndroidLauncher launcher;
	
	InterstitialCloseListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
		if (launcher.adClosedCallback != null) {
			launcher.adClosedCallback.run();
			launcher.adClosedCallback = null;
		}
	}
	
}
