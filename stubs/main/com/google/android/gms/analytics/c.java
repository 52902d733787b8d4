package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Analytics' obfuscated entry c (GoogleAnalytics): hands out the tracker k.
 */
public class c {

    public static c a(Context context) {
        return new c();
    }

    public void a(int dispatchPeriod) {
    }

    public void a(Activity activity) {
    }

    public void c(Activity activity) {
    }

    public k a(String trackingId) {
        return new k();
    }
}
