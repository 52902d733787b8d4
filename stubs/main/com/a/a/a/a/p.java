package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated listener p: inventory query finished (QueryInventoryFinishedListener).
 */
public interface p {

    void a(q result, r inventory);
}
