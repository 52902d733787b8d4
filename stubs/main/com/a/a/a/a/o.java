package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated listener o: setup finished (OnIabSetupFinishedListener).
 */
public interface o {

    void a(q result);
}
