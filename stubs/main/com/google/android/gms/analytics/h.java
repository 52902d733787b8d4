package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' obfuscated hit builder h (HitBuilders.ScreenViewBuilder).
 */
public class h {

    public Map a() {
        return new HashMap();
    }
}
