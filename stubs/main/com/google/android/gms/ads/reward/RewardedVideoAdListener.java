package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener.
 */
public interface RewardedVideoAdListener {

    void onRewarded(RewardItem item);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();
}
