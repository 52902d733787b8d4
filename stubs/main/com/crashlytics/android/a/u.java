package com.crashlytics.android.a;

import java.util.HashMap;

/**
 * Stand-in for Answers' obfuscated custom event u (CustomEvent): its name and attributes.
 */
public class u extends HashMap<String, Object> {

    public u(String name) {
        put("event", name);
    }

    public u a(String key, String value) {
        put(key, value);
        return this;
    }

    public u a(String key, Number value) {
        put(key, value);
        return this;
    }
}
