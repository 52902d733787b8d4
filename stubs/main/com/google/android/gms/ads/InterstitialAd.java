package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: a load makes it loaded; show ends with the
 * listener's close callback.
 */
public class InterstitialAd {

    private AdListener listener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once, not when the user dismisses the ad.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
