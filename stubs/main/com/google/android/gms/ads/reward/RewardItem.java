package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem (the project does not read it).
 */
public class RewardItem {
}
