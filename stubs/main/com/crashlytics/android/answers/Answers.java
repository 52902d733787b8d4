package com.crashlytics.android.answers;

/**
 * Stand-in for Crashlytics Answers under its real name: the obfuscated com.crashlytics.android.a.b,
 * whose EVENTS list holds these events too.
 */
public class Answers extends com.crashlytics.android.a.b {

    public static Answers getInstance() {
        return new Answers();
    }

    public void logPurchase(PurchaseEvent event) {
        a(event);
    }
}
