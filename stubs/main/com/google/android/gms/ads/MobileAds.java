package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads' MobileAds: no network; hands out the rewarded video stand-in.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    /**
     * Returns a new object on each call, not the SDK's single instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
