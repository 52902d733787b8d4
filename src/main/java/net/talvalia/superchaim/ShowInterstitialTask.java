/*
 * UI-thread task posted by showInterstitial that shows the interstitial when one is loaded, or
 * otherwise logs and starts a load so that a later call can show it.
 */
package net.talvalia.superchaim;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdRequest;

final class ShowInterstitialTask
        implements Runnable  {

    private AndroidLauncher launcher;
    
    private Runnable callback;
    
    ShowInterstitialTask(AndroidLauncher launcher, Runnable callback) {
        this.launcher = launcher;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        // The callback runs before show and only when an ad is loaded; with nothing loaded it
        // never runs, and the new request adds a test device.
        if (launcher.interstitialAd.isLoaded()) {
            callback.run();
            launcher.interstitialAd.show();
        } else {
            Gdx.app.log("jadv",
                            "!interstitialAd.isLoaded() showAdmobInterstitial()");
            launcher.interstitialAd.loadAd(new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build());
        }
    }
	
}
