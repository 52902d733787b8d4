package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated listener l: consume finished (OnConsumeFinishedListener).
 */
public interface l {

    void a(s purchase, q result);
}
