package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated listener n: purchase finished (OnIabPurchaseFinishedListener).
 */
public interface n {

    void a(q result, s purchase);
}
