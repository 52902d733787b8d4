package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated broadcast listener b (IabBroadcastListener):
 * a() on a store-side purchase update.
 */
public interface b {

    void a();
}
