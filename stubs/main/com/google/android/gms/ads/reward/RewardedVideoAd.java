package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd: a load makes it loaded; show ends with the
 * listener's onRewarded.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String unitId, AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls only onRewarded, and at once; the real ad also reports opened, started and closed.
     */
    public void show() {
        loaded = false;
        listener.onRewarded(new RewardItem());
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
