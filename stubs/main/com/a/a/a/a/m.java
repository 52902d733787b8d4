package com.a.a.a.a;

import java.util.List;

/**
 * Stand-in for the in-app billing helper's obfuscated listener m: consume-many finished (OnConsumeMultiFinishedListener).
 */
public interface m {

    void a(List purchases, List results);
}
